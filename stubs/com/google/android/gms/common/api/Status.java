package com.google.android.gms.common.api;

/** Stand-in for Google sign-in (Play services): a call's status: its code and its message. */
public final class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int code, String message) {
        this.statusCode = code;
        this.statusMessage = message;
    }
}
