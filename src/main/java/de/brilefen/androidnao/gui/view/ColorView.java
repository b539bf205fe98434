/*
 * Draws a color ring and lets a touch on it pick a color, which is reported to a
 * ColorViewListener. Positions are angles measured clockwise from the top. onDraw paints the ring
 * in thin segments whose colors are blended between neighbouring entries of colors. onTouchEvent
 * turns a touch point into the same kind of angle, reports the blended color, stores the angle and
 * requests a redraw. The redraw fills a central square with that color and puts the joystick
 * bitmap on the ring at that angle.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.ResourceLoader;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class ColorView extends CustomView {

	Paint paint = new Paint();
	Path p = new Path();
	Bitmap bmp_stick = null;
	/**
	 * Angle, in radians clockwise from the top, of the last press or drag; it is 0 until the first
	 * touch.
	 */
	private double touch_angle = 0;
	
	int joystick_size = 0;
	
	ColorViewListener listener;
	/**
	 * Color stops spread evenly around the ring: with 9 entries there are 8 gaps of π/4 each.
	 */
	Integer[] colors;
			
	public ColorView(Context context) {
		super(context);
		init(context);
	}

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void init(Context context) {		
		super.init(context);
		
		colors = new Integer[9];
		colors[0] = 0xffffffff;
		colors[1] = 0xffffff00;
		colors[2] = 0xffff0000;
		colors[3] = 0xffff00ff;
		colors[4] = 0xff0000ff;
		colors[5] = 0xff00ffff;
		colors[6] = 0xff00ff00;
		colors[7] = 0xff444444;
		colors[8] = 0xffffffff;
		
		bmp_stick = ResourceLoader.getInstance().loadResource(context, R.drawable.joystick);
	}
	
	public void setListener(ColorViewListener l) {
		listener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		joystick_size = width / 5;	
	}

	@Override
	protected void onDraw(Canvas canvas) {		
		// The ring spans from half the radius out to the full half-width and half-height, so it is
		// elliptical when the view is not square.
		float circle_size = 0.5f;
		int size_x = width / 2;
		int size_y = height / 2;
		double step = 0.02;
		
		double last_startX = size_x;
		double last_stopX = size_x;
		double last_startY = size_y - (size_y * circle_size);
		double last_stopY = 0;
		
		int color_index;
		double color_position;
		int color1, color2;
			
		// Each pass fills a quad between the previous edge and the current edge, 0.02 rad apart,
		// colored by the current edge's angle; the first quad starts from the seeded edge at the
		// top.
		for (double angle = step; angle <= (Math.PI * 2 + step / 2); angle += step) {
			double startX = size_x + (Math.sin(angle) * size_x * circle_size);
			double stopX = size_x + (Math.sin(angle) * size_x);
			
			double startY = size_y - (Math.cos(angle) * size_y * circle_size);
			double stopY = size_y - (Math.cos(angle) * size_y);

			p.reset();
			p.moveTo((float)startX, (float)startY);
			p.lineTo((float)stopX, (float)stopY);
			p.lineTo((float)last_stopX, (float)last_stopY);			
			p.lineTo((float)last_startX, (float)last_startY);

			color_index = colorIndexByAngle(angle);
			color_position = colorBlendingByAngle(angle);
			color1 = colors[color_index];
			// After the last stop, the next stop wraps to colors[0]; for example, angle 2π gives
			// position 8, so index 8 and blend 0.
			color2 = (color_index + 1 == colors.length) ? colors[0] : colors[color_index + 1];
			
			paint.setColor(colorInterpolation(color1, color2, color_position));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(p, paint);
			
			last_startX = startX;
			last_startY = startY;
			last_stopX = stopX;
			last_stopY = stopY;
		}

		color_index = colorIndexByAngle(touch_angle);
		color_position = colorBlendingByAngle(touch_angle);
		color1 = colors[color_index];
		color2 = (color_index + 1 == colors.length) ? colors[0] : colors[color_index + 1];
		paint.setColor(colorInterpolation(color1, color2, color_position));
		
		canvas.drawRect(width * 0.35f, height * 0.35f, width * 0.65f, height * 0.65f, paint);
		
		// The knob sits at 0.75 of the radius, midway across the ring between 0.5 and 1.
		float position_joystick = 0.75f;
		double x = size_x + (Math.sin(touch_angle) * size_x * position_joystick);
		double y = size_y - (Math.cos(touch_angle) * size_y * position_joystick);

		drawBitmap(canvas, (int)x, (int)y, joystick_size, joystick_size, bmp_stick);
	}
	
	private int colorIndexByAngle(double angle) {
		double relative_position = relativeColorPosition(angle);  
		return (int)Math.floor(relative_position);
	}
	
	/**
	 * Position along the stops is angle/2π times (colors.length - 1); for example, 3π/8 gives 1.5,
	 * halfway from stop 1 to stop 2.
	 */
	public double relativeColorPosition(double angle) {
		double full_circle = Math.PI * 2;
		return (angle / full_circle) * (colors.length - 1);			
	}
	
	private double colorBlendingByAngle(double angle) {
		double relative_position = relativeColorPosition(angle); 	
		int color_index = (int)Math.floor(relative_position);
		return relative_position - color_index;
	}
	
	/**
	 * Linear blend per channel, rounded, with alpha forced to 255; for example, red channels 0 and
	 * 255 at blend 0.25 give round(63.75) = 64.
	 */
	private int colorInterpolation(int color1, int color2, double blending) {
		int r = (int)Math.round((Color.red(color1) + (Color.red(color2) - Color.red(color1)) * blending));
		int g = (int)Math.round((Color.green(color1) + (Color.green(color2) - Color.green(color1)) * blending));
		int b = (int)Math.round((Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * blending));
				
		return Color.argb(255, r, g, b);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any exception during handling is swallowed, and the event is still reported as consumed.
		try {
			// Only press and drag pick a color; release and other actions return false.
			if (!(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
				return false;
			}
			
			Evaluation.getInstance(context).log("view", "color", "select");
			
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			// Horizontal offset is positive left of centre and vertical offset positive below it,
			// so atan of their ratio gives the clockwise angle within a half-plane; for example,
			// in a 200×200 view, touching (200, 0) gives atan(-100/-100) = π/4.
			float gegenkathete = (width / 2) - x;
			float ankathete = y - (height / 2);
			
			double angle = (float)Math.atan(gegenkathete / ankathete);
			
			// atan covers only -π/2..π/2, so the lower half is shifted by π and negative
			// upper-half angles by 2π: (200, 200) gives -π/4 + π = 3π/4, and (0, 0) gives -π/4 +
			// 2π = 7π/4.
			if (y >= height / 2) {
				angle += Math.PI;
			}
			
			if (angle < 0) {
				angle += 2 * Math.PI;
			}
			
			// Uses the same index, blend and wrap as onDraw, so the reported color matches the
			// square drawn after postInvalidate.
			if (listener != null) {
				int color_index = colorIndexByAngle(angle);
				double color_position = colorBlendingByAngle(angle);
				int color1 = colors[color_index];
				int color2 = (color_index + 1 == colors.length) ? colors[0] : colors[color_index + 1];
				listener.OnColorSelected(colorInterpolation(color1, color2, color_position));
				
			}


			touch_angle = angle;
			postInvalidate();
			
			
			return true;
		} catch (Exception e) {
			
		}
		
		return true;
	}

}
