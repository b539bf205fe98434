/*
 * Fires the listener repeatedly on the constructing thread's looper, starting one interval after
 * construction; each run reposts itself, stop() cancels it and resume() restarts it.
 */
package de.brilefen.androidnao.lib.timer;

import android.os.Handler;

public class TimerTask implements Runnable {
	
	int timerInterval = 100;
	TimerTaskListener listener = null;
	boolean stopped = false;
	
    Handler handler;
	
	public TimerTask(int interval_ms, TimerTaskListener listener) {
		this.timerInterval = interval_ms;
		this.listener = listener;
		
		// Needs a thread with a Looper; every tick runs on that thread.
		handler = new Handler();
		handler.removeCallbacks(this);
        handler.postDelayed(this, timerInterval);
	}
	
	@Override
	public void run() {
		if (!stopped) {
			processInterval();
			// schedule the next tick
			handler.postDelayed(this, timerInterval);
		}
	}
	
	private void processInterval() {
		listener.onTimer();
	}
	
	public void stop() {
		stopped = true;
		handler.removeCallbacks(this);
	}
	
	public void resume() {
		// Removing first keeps repeated resume calls from running two tick chains.
		handler.removeCallbacks(this);
		stopped = false;
		
		handler.postDelayed(this, timerInterval);
	}

}
