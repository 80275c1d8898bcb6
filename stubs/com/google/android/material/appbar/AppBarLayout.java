package com.google.android.material.appbar;

import android.graphics.drawable.Drawable;

/** Stand-in for Material Components' internals, which the app reaches by their private names: the app bar and its status-bar foreground v. */
public class AppBarLayout {
    public Drawable v;
}
