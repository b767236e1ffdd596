/*
 * Stand-in for the easyandroidanimations library's Animation: an animation of one view that
 * tells its AnimationListener when it ends. The subclasses animate the view's scale and alpha
 * with android.animation (500 ms).
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public abstract class Animation {

	final View view;
	private AnimationListener listener;

	Animation(View view) {
		this.view = view;
	}

	public Animation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	public abstract void animate();

	/** Scales the view from fromScale to toScale and fades it from fromAlpha to toAlpha, then runs atEnd and the listener. */
	void scaleAndFade(float fromScale, float toScale, float fromAlpha, float toAlpha, final Runnable atEnd) {
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale),
				PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha));
		animator.setDuration(500);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				if (atEnd != null) {
					atEnd.run();
				}
				if (listener != null) {
					listener.onAnimationEnd(Animation.this);
				}
			}
		});
		animator.start();
	}
}
