package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A joystick that moves along one axis. The subclasses report positions while dragging;
 * onSliderChanged follows on release.
 */
public class SliderView extends JoystickView {
	protected SliderListener listener;

	public SliderView(Context context) {
		super(context);
	}

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(SliderListener l) {
		listener = l;
	}

	@Override
	public void onTouchEnding() {
		super.onTouchEnding();
		if (listener != null) {
			listener.onSliderChanged(this);
		}
	}
}
