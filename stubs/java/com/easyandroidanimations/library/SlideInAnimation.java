package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations' SlideInAnimation: shows the view and slides it in from the
 * left, from just past its parent's left edge to its place.
 */
public class SlideInAnimation extends ViewAnimation {

    public SlideInAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        float start = -view.getRight();
        view.setTranslationX(start);
        view.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, start, 0f);
    }
}
