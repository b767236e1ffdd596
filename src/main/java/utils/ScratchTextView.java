package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.R;

/**
 * TextView hidden under a scratch-card layer. Dragging a finger over it erases the layer along the
 * path, and once most of the card is cleared the reveal listener is told, once. The layer art
 * follows the language stored in the static language field when the view is created.
 */
public class ScratchTextView extends TextView {

	/**
	 * Language code ("en", "hi", "gu", "mr") whose scratch-card art new views use. It is read in
	 * the constructor, so it must be set before the layout is inflated.
	 */
	public static String language;

	/**
	 * Share of the card, 0 to 1, that must be cleared before the card counts as revealed.
	 */
	static final float REVEAL_FRACTION = 0.8f;

	public interface IRevealListener {
		void onRevealed(ScratchTextView tv);
	}

	IRevealListener revealListener;
	boolean revealed = false;

	Drawable scratchDrawable;
	Bitmap scratchBitmap;
	Canvas scratchCanvas;
	Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
	Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Path erasePath = new Path();
	float lastX, lastY;

	public ScratchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int overlay = R.drawable.scratchcard;
		if ("hi".equals(language)) {
			overlay = R.drawable.scratchcard_hi;
		} else if ("gu".equals(language)) {
			overlay = R.drawable.scratchcard_gu;
		} else if ("mr".equals(language)) {
			overlay = R.drawable.scratchcard_mr;
		}
		// The art is picked once, here. Setting the static language later changes only views
		// created afterwards. Any other code, null included, keeps the default art.
		scratchDrawable = getResources().getDrawable(overlay);

		// Drawing with CLEAR makes the scratched pixels of the layer transparent, so the text
		// below shows through.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setRevealListener(IRevealListener listener) {
		revealListener = listener;
	}

	/**
	 * A new size starts a fresh, fully covered layer.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The old layer is freed before a new one is made, so a resize never keeps two full-size
		// bitmaps alive.
		if (scratchBitmap != null) {
			scratchBitmap.recycle();
			scratchBitmap = null;
		}
		if (w <= 0 || h <= 0) {
			return;
		}
		// ARGB_8888 keeps a real alpha channel. A cleared pixel therefore reads as alpha 0, which
		// is what checkRevealed counts.
		scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		scratchCanvas = new Canvas(scratchBitmap);
		// The art is stretched to the full view. A 400 x 200 view also gets an 80 px wide trail.
		scratchDrawable.setBounds(0, 0, w, h);
		scratchDrawable.draw(scratchCanvas);
		// The finger trail is a fifth of the card's shorter side wide.
		erasePaint.setStrokeWidth(Math.min(w, h) / 5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (scratchBitmap != null) {
			// Drawn after the text, so the layer covers it until it is scratched away.
			canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
		}
	}

	/**
	 * Only reached when the screen's own touch listener lets the touch through. The layer is
	 * erased along the finger's path, and the cleared share is checked when the finger lifts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before the first size change there is no layer to erase, so the touch goes to the plain
		// TextView handling.
		if (scratchCanvas == null) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				erasePath.reset();
				erasePath.moveTo(x, y);
				// A tap without movement still clears a dot.
				erasePath.lineTo(x + 0.1f, y + 0.1f);
				lastX = x;
				lastY = y;
				scratchCanvas.drawPath(erasePath, erasePaint);
				break;
			case MotionEvent.ACTION_MOVE:
				// The last point is the control point and the midpoint is the end, which smooths
				// the trail. The path keeps growing and is redrawn whole on each move until the
				// finger lifts.
				erasePath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
				lastX = x;
				lastY = y;
				scratchCanvas.drawPath(erasePath, erasePaint);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				erasePath.lineTo(x, y);
				scratchCanvas.drawPath(erasePath, erasePaint);
				erasePath.reset();
				checkRevealed();
				break;
			default:
				// Other actions, such as a second finger, are not consumed and cause no redraw.
				return false;
		}
		invalidate();
		return true;
	}

	private void checkRevealed() {
		// revealed never goes back to false, not even on a resize, so the listener runs at most
		// once per view.
		if (revealed || scratchBitmap == null) {
			return;
		}
		int w = scratchBitmap.getWidth();
		int h = scratchBitmap.getHeight();
		// One int per pixel. A 400 x 200 layer copies 80000 ints.
		int[] pixels = new int[w * h];
		scratchBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		// Every fourth pixel of every fourth row is enough to measure the cleared share.
		int total = 0, cleared = 0;
		for (int row = 0; row < h; row += 4) {
			for (int col = 0; col < w; col += 4) {
				total++;
				// The unsigned shift leaves only the alpha byte, 0 to 255, with no sign bits.
				if ((pixels[row * w + col] >>> 24) == 0) {
					cleared++;
				}
			}
		}
		// A 400 x 200 layer gives 100 x 50 = 5000 samples, so 4000 must be clear. An empty layer
		// never counts as revealed.
		if (total > 0 && cleared >= total * REVEAL_FRACTION) {
			revealed = true;
			if (revealListener != null) {
				revealListener.onRevealed(this);
			}
		}
	}
}
