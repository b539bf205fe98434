/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

/**
 * The audio output of the simulated robot, which keeps the output volume.
 */
public class ALAudioDevice extends ALProxy {

	/** the output volume, 0 to 100 */
	private int volume = 50;

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALAudioDevice(Session session) {
		super(session);
	}

	/**
	 * @return the output volume, 0 to 100
	 * @throws CallError
	 *             if the session is not connected
	 */
	public int getOutputVolume() throws CallError {
		call("getOutputVolume");
		return volume;
	}

	/**
	 * @param volume
	 *            the new output volume, 0 to 100
	 * @throws CallError
	 *             if the session is not connected or the volume is out of range
	 */
	public void setOutputVolume(int volume) throws CallError {
		call("setOutputVolume", volume);
		if (volume < 0 || volume > 100) {
			throw new CallError("volume out of range 0..100: " + volume);
		}
		this.volume = volume;
	}
}
