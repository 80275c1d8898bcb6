package app.behavior;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import drawable.AnimatedDrawable;

/**
 * Passes each animated value to offsetHelper and, when the app bar layout's v drawable is also an
 * AnimatedDrawable, to that drawable too.
 */
public class HeaderOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final AnimatedDrawable offsetHelper;

    public HeaderOffsetListener(AppBarLayout appBarLayout, AnimatedDrawable offsetHelper) {
        this.appBarLayout = appBarLayout;
        this.offsetHelper = offsetHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, or this cast fails.
        final float offset = (float) animation.getAnimatedValue();
        offsetHelper.setAnimatedValue(offset);
        Drawable bg = appBarLayout.v;
        if (bg instanceof AnimatedDrawable) {
            ((AnimatedDrawable) bg).setAnimatedValue(offset);
        }
    }
}
