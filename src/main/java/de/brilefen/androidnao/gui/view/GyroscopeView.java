/*
 * Shows a touch pad that, while held, streams tilt readings to a listener. A finger down logs the
 * touch, turns the pad red, registers an accelerometer listener that keeps the latest x and y
 * values in gyro_x and gyro_y, and starts a TimerTask. Lifting or cancelling unregisters the
 * sensor, stops that task and restores the light-blue fill. onTimer scales and negates the stored
 * values before passing them on.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.brilefen.androidnao.lib.evaluation.Evaluation;
import de.brilefen.androidnao.lib.timer.TimerTask;
import de.brilefen.androidnao.lib.timer.TimerTaskListener;

public class GyroscopeView extends CustomView implements TimerTaskListener {

	/**
	 * Label drawn in the pad's top-left corner at text size 36; it can be replaced through
	 * setText.
	 */
	String text = "Gyro";
	boolean isTouching = false;
	Paint pen = new Paint();
	TimerTask sensorCheck = null;

	GyroscopeViewListener listener = null;

	/**
	 * Latest axis values from the sensor callback, read by onTimer; nothing resets them, so they
	 * keep their last value after the sensor is unregistered.
	 */
	float gyro_x = 0;
	float gyro_y = 0;

	private SensorManager mSensorManager;

	private final SensorEventListener mSensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			gyro_x = event.values[0];
			gyro_y = event.values[1];
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	};

	public GyroscopeView(Context context) {
		super(context);
	}

	public GyroscopeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GyroscopeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}

	public void setListener(GyroscopeViewListener l) {
		this.listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {		
		if(isTouching) {
			pen.setColor(Color.RED);
		} else {
			pen.setColor(Color.rgb(178, 224, 255));
		}
		canvas.drawRect(0, 0, width, height, pen);

		pen.setColor(Color.BLACK);
		pen.setTextSize(36);
		canvas.drawText(text, 10, 30, pen);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ok = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Evaluation.getInstance(context).log("gyroview", "touch", "down");
			isTouching = true;
			postInvalidate();
			initGyro();
			if(listener!=null) {
				listener.onTouchStart(this);
			}
			ok = true;
		} else if(isTouching && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
			// Up or cancel is handled only after a down has set isTouching, and that down also
			// created sensorCheck.
			Evaluation.getInstance(context).log("gyroview", "touch", "up");
			isTouching = false;
			stopGyro();
			sensorCheck.stop();
			if(listener!=null) {
				listener.onTouchEnd(this);
			}
			postInvalidate();
			ok = true;
		}

		return ok;
	}

	@Override
	public void onTimer() {
		if(listener != null) {
			// Example: an x reading of 2.0 is sent as -0.5 left-right, and a y reading of 3.0 is
			// sent as -0.5 up-down.
			listener.onLeftRight(this, -gyro_x/4);
			listener.onUpDown(this, -gyro_y/6);
		}
	}

	private void initGyro() {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		// This view is passed as the task's TimerTaskListener, which is how onTimer gets its
		// calls; a new task is created on every down.
		sensorCheck = new TimerTask(500, this);
	}

	private void stopGyro() {
		mSensorManager.unregisterListener(mSensorListener);
	}
}
