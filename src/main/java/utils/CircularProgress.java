package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turn timer drawn over a seat: a full circle in the background colour with the elapsed part of
 * the turn swept clockwise from 12 o'clock in the foreground colour. In pie style the swept part is
 * a filled wedge; otherwise it is a ring whose width is a tenth of the diameter.
 */
public class CircularProgress extends View {

	Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF bounds = new RectF();
	/**
	 * Elapsed fraction of the turn, 0 to 1. Larger values (the table sets 30000 when a turn ends)
	 * draw a full circle.
	 */
	float value = 0f;
	boolean pieStyle = false;

	public CircularProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		foregroundPaint.setColor(Color.GREEN);
		// Transparent by default, so the background circle is skipped until a colour is set.
		backgroundPaint.setColor(Color.TRANSPARENT);
	}

	public void setValue(float value) {
		this.value = value;
		invalidate();
	}

	public void setForegroundColor(int color) {
		foregroundPaint.setColor(color);
		invalidate();
	}

	/**
	 * Colours the unswept circle behind the progress. The view itself keeps no background
	 * drawable, so a transparent colour leaves only the progress visible.
	 */
	@Override
	public void setBackgroundColor(int color) {
		backgroundPaint.setColor(color);
		invalidate();
	}

	public void setPieStyle(boolean pieStyle) {
		this.pieStyle = pieStyle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int left = getPaddingLeft();
		int top = getPaddingTop();
		int w = getWidth() - left - getPaddingRight();
		int h = getHeight() - top - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			return;
		}

		float diameter = Math.min(w, h);
		float cx = left + w / 2f;
		float cy = top + h / 2f;
		// Clamped: 0.25 gives 90°, negative values give nothing, and 30000 gives 360°.
		float sweep = 360f * Math.max(0f, Math.min(value, 1f));

		Paint.Style style;
		float inset;
		if (pieStyle) {
			style = Paint.Style.FILL;
			inset = 0f;
		} else {
			// The stroke is centred on the oval, so the oval is inset by half the stroke to stay
			// inside the view.
			float stroke = diameter / 10f;
			// Set on every draw because the stroke follows the view's size; a 100-px view gets a
			// 10-px ring.
			foregroundPaint.setStrokeWidth(stroke);
			backgroundPaint.setStrokeWidth(stroke);
			style = Paint.Style.STROKE;
			inset = stroke / 2f;
		}
		foregroundPaint.setStyle(style);
		backgroundPaint.setStyle(style);

		// For the 100-px ring, the radius is 50 - 5 = 45, so the outer edge of the stroke reaches
		// 50.
		float radius = diameter / 2f - inset;
		bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

		if (Color.alpha(backgroundPaint.getColor()) != 0) {
			canvas.drawOval(bounds, backgroundPaint);
		}
		if (sweep > 0f) {
			// -90° starts at 12 o'clock. useCenter is true only in pie style, which closes the arc
			// into a wedge.
			canvas.drawArc(bounds, -90f, sweep, pieStyle, foregroundPaint);
		}
	}
}
