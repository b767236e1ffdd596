/*
 * Stand-in for the easyandroidanimations library's PuffOutAnimation: the view puffs out, growing
 * to twice its size while fading out; at the end it is made invisible and its scale and alpha are
 * restored.
 */
package com.easyandroidanimations.library;

import android.view.View;

public class PuffOutAnimation extends Animation {

	public PuffOutAnimation(View view) {
		super(view);
	}

	@Override
	public void animate() {
		scaleAndFade(1f, 2f, 1f, 0f, new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.INVISIBLE);
				view.setScaleX(1f);
				view.setScaleY(1f);
				view.setAlpha(1f);
			}
		});
	}
}
