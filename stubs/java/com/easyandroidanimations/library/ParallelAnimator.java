package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyAndroidAnimations' ParallelAnimator: runs its animations together, each for
 * the same duration, in an {@link AnimatorSet}, and tells its listener when they have all ended.
 */
public class ParallelAnimator {

    private final List<ViewAnimation> animations = new ArrayList<>();
    private long duration = 500;
    private ParallelAnimatorListener listener;

    public ParallelAnimator add(ViewAnimation animation) {
        animations.add(animation);
        return this;
    }

    /** Duration of every animation, in ms. */
    public ParallelAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ParallelAnimator setListener(ParallelAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts all the animations at once. */
    public void animate() {
        List<Animator> animators = new ArrayList<>();
        for (ViewAnimation animation : animations) {
            animators.add(animation.createAnimator());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(ParallelAnimator.this);
                }
            }
        });
        set.start();
    }
}
