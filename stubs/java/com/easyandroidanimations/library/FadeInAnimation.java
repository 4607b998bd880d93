package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations' FadeInAnimation: shows the view and fades it from
 * transparent to opaque.
 */
public class FadeInAnimation extends ViewAnimation {

    public FadeInAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
    }
}
