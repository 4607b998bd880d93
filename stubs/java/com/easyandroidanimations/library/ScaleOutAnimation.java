package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations' ScaleOutAnimation: shrinks the view from its present size
 * to nothing, about its pivot.
 */
public class ScaleOutAnimation extends ViewAnimation {

    public ScaleOutAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 0f));
        return set;
    }
}
