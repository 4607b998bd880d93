package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations' ScaleInAnimation: shows the view and grows it from nothing
 * to its full size.
 */
public class ScaleInAnimation extends ViewAnimation {

    public ScaleInAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        return set;
    }
}
