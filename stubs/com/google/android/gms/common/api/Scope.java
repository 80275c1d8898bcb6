package com.google.android.gms.common.api;

/** Stand-in for Google sign-in (Play services): an access scope. */
public final class Scope {
}
