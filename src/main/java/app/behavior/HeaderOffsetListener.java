package app.behavior;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import drawable.AnimatedDrawable;

/**
 * Passes each animated value to backgroundDrawable and, when the app bar layout's status-bar
 * foreground is also an AnimatedDrawable, to that drawable too.
 */
public class HeaderOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final AnimatedDrawable backgroundDrawable;

    public HeaderOffsetListener(AppBarLayout appBarLayout, AnimatedDrawable backgroundDrawable) {
        this.appBarLayout = appBarLayout;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, or this cast fails.
        final float offset = (float) animation.getAnimatedValue();
        backgroundDrawable.setAnimatedValue(offset);
        Drawable bg = appBarLayout.statusBarForeground;
        if (bg instanceof AnimatedDrawable) {
            ((AnimatedDrawable) bg).setAnimatedValue(offset);
        }
    }
}
