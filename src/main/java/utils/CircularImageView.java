package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image as a circle: the picture is centre-cropped into the largest
 * circle that fits inside the padding. The background is drawn as usual, so a ring or frame set
 * with setBackgroundResource shows around the picture. Destroy() drops the image and the shader
 * once the screen is gone.
 */
public class CircularImageView extends ImageView {

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	Matrix shaderMatrix = new Matrix();
	BitmapShader shader;
	/**
	 * Bitmap the current shader was built from; a new image gives a new shader.
	 */
	Bitmap shaderBitmap;
	/**
	 * Drawables that are not bitmaps (colours, shapes) are drawn once into this bitmap, which this
	 * view owns and may recycle. Bitmaps from BitmapDrawables belong to the image cache and are
	 * never recycled here.
	 */
	Bitmap ownBitmap;
	Drawable ownSource;

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		// Drawing a recycled bitmap throws, so a view whose image was recycled elsewhere draws
		// nothing.
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}

		int left = getPaddingLeft();
		int top = getPaddingTop();
		int w = getWidth() - left - getPaddingRight();
		int h = getHeight() - top - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			return;
		}

		float radius = Math.min(w, h) / 2f;
		float cx = left + w / 2f;
		float cy = top + h / 2f;

		// The shader is rebuilt only for a new bitmap. The matrix below is set on every draw
		// because the view's size can change.
		if (shader == null || shaderBitmap != bitmap) {
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shaderBitmap = bitmap;
		}

		// Centre crop: the shorter side of the bitmap fills the circle's diameter.
		float scale = (radius * 2f) / Math.min(bitmap.getWidth(), bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		// For example, a 200x100 bitmap in a 100-px circle at cx 50 gets scale 1 and starts at x
		// -50, so its middle 100 px show.
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);

		canvas.drawCircle(cx, cy, radius, paint);
	}

	/**
	 * The bitmap behind the current drawable, or null when there is no image.
	 */
	private Bitmap getBitmap() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// The same drawable object reuses the bitmap already drawn from it.
		if (ownSource == drawable && ownBitmap != null) {
			return ownBitmap;
		}

		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Colours and shapes have no intrinsic size, so they take the view's size.
		if (w <= 0 || h <= 0) {
			w = getWidth();
			h = getHeight();
		}
		if (w <= 0 || h <= 0) {
			return null;
		}

		// The shader built on the old bitmap is replaced on this same draw, since shaderBitmap no
		// longer matches.
		if (ownBitmap != null) {
			ownBitmap.recycle();
		}
		ownBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(ownBitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		ownSource = drawable;
		return ownBitmap;
	}

	/**
	 * Releases the image: the drawable is removed, the shader dropped and any bitmap this view drew
	 * itself is recycled. The view shows nothing afterwards until it gets a new image.
	 */
	public void Destroy() {
		// Cleared first, so a later draw finds no image and returns before touching the recycled
		// bitmap.
		setImageDrawable(null);
		paint.setShader(null);
		shader = null;
		shaderBitmap = null;
		if (ownBitmap != null) {
			ownBitmap.recycle();
			ownBitmap = null;
		}
		ownSource = null;
	}
}
