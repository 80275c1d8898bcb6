package com.google.android.material.appbar;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Material Components' internals, which the app reaches as private members: the app
 * bar and its status-bar foreground.
 */
public class AppBarLayout {
    public Drawable statusBarForeground;
}
