package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the drawn controls: keeps the context and the measured size, and draws bitmaps.
 */
public class CustomView extends View {
	protected Context context;
	protected int width = 0;
	protected int height = 0;

	public CustomView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Subclasses call this from their constructors to load what they draw; the constructors
	 * above already keep the context, so the base has nothing to do.
	 */
	protected void init(Context context) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	/**
	 * Stretches the bitmap over the whole view.
	 */
	protected void drawBackgroundDrawable(Canvas canvas, Bitmap bmp) {
		if (bmp != null) {
			canvas.drawBitmap(bmp, null, new Rect(0, 0, width, height), null);
		}
	}

	/**
	 * Draws the bitmap w x h, centred on x, y.
	 */
	protected void drawBitmap(Canvas canvas, int x, int y, int w, int h, Bitmap bmp) {
		if (bmp != null) {
			canvas.drawBitmap(bmp, null, new Rect(x - w / 2, y - h / 2, x + w / 2, y + h / 2), null);
		}
	}
}
