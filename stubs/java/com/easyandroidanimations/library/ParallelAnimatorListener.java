package com.easyandroidanimations.library;

/**
 * Stand-in for EasyAndroidAnimations' ParallelAnimatorListener: told when all the animations of a
 * {@link ParallelAnimator} have ended.
 */
public interface ParallelAnimatorListener {

    void onAnimationEnd(ParallelAnimator animator);
}
