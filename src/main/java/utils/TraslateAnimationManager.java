package utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the translate animations that fly a card, chip label or gift across the table. The moved
 * view already sits at the source point, so each animation moves it by (toX - fromX, toY - fromY)
 * from where it is.
 */
public class TraslateAnimationManager {

	/**
	 * One animation per object, filled by setPositions. Callers start TAnimation[i] on a view and
	 * attach their listener to it.
	 */
	public Animation[] TAnimation;

	/**
	 * Sets how many objects are moved together. Must be called before setPositions.
	 */
	public void setObjects(int count) {
		TAnimation = new Animation[count];
	}

	/**
	 * Every object gets the same path and duration (ms). The view stays where it landed until the
	 * caller hides it in onAnimationEnd.
	 */
	public void setPositions(int duration, float fromX, float toX, float fromY, float toY) {
		// Each slot gets its own instance, so every view can carry its own listener.
		for (int i = 0; i < TAnimation.length; i++) {
			// From (100, 50) to (300, 250) this is a move of (200, 200) from where the view
			// stands.
			TranslateAnimation animation = new TranslateAnimation(0f, toX - fromX, 0f, toY - fromY);
			animation.setDuration(duration);
			animation.setFillAfter(true);
			TAnimation[i] = animation;
		}
	}
}
