/*
 * Stand-in for the easyandroidanimations library's PuffInAnimation: the view puffs in, shrinking
 * from twice its size to its own size while fading in.
 */
package com.easyandroidanimations.library;

import android.view.View;

public class PuffInAnimation extends Animation {

	public PuffInAnimation(View view) {
		super(view);
	}

	@Override
	public void animate() {
		view.setVisibility(View.VISIBLE);
		scaleAndFade(2f, 1f, 0f, 1f, null);
	}
}
