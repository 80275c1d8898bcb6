package com.google.android.gms.common.api;

/** Stand-in for Google sign-in (Play services): a call's status; i is its code, j its message. */
public final class Status {
    public final int i;
    public final String j;

    public Status(int code, String message) {
        this.i = code;
        this.j = message;
    }
}
