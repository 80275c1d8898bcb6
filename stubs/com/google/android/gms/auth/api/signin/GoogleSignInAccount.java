package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in (Play services): a signed-in account. */
public class GoogleSignInAccount {
}
