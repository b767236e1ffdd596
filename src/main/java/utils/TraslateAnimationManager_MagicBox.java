package utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Builds a burst of coin animations from one point to another, as when bonus coins fly to the
 * chip counter. The coins already sit at (sx, sy), so each animation moves its coin by
 * (ex - sx, ey - sy). The coins leave one after another: coin i waits i * STAGGER ms, and until its
 * own flight begins it gets no start callback, so a hidden coin stays hidden.
 */
public class TraslateAnimationManager_MagicBox {

	/**
	 * Flight time of one coin, in ms.
	 */
	static final int DURATION = 600;
	/**
	 * Delay between the starts of two neighbouring coins, in ms.
	 */
	static final int STAGGER = 80;

	/**
	 * One animation per coin, filled by setPositions. The last one ends last.
	 */
	public Animation[] TAnimation;

	/**
	 * Sets how many coins fly. Must be called before setPositions.
	 */
	public void setObjects(int count) {
		TAnimation = new Animation[count];
	}

	public void setPositions(int sx, int ex, int sy, int ey) {
		for (int i = 0; i < TAnimation.length; i++) {
			// Integer deltas, measured from the coin's own place, as in (ex - sx, ey - sy).
			TranslateAnimation animation = new TranslateAnimation(0f, ex - sx, 0f, ey - sy);
			animation.setDuration(DURATION);
			// With 5 coins, the last one starts at 320 ms and lands at 920 ms.
			animation.setStartOffset(i * STAGGER);
			// Each coin speeds up on its way to the counter.
			animation.setInterpolator(new AccelerateInterpolator());
			// With fill enabled and fill-before off, nothing is applied and no start is reported
			// while a coin waits out its offset. Fill-after keeps the last frame at the end point.
			animation.setFillEnabled(true);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			TAnimation[i] = animation;
		}
	}
}
