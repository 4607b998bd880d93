package com.easyandroidanimations.library;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations' animation base: one animation of one view, which a
 * {@link ParallelAnimator} runs as an Android {@link Animator}.
 */
public abstract class ViewAnimation {

    protected final View view;

    protected ViewAnimation(View view) {
        this.view = view;
    }

    /** Prepares the view and returns the animator that moves it; the duration is set by the caller. */
    abstract Animator createAnimator();
}
