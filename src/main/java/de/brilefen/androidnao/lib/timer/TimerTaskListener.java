/*
 * Callback that TimerTask calls once per interval while not stopped.
 */
package de.brilefen.androidnao.lib.timer;

public interface TimerTaskListener {
	
	public void onTimer();

}
