/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * The LEDs of the simulated robot, which keep on/off, colour and intensity per LED group name.
 */
public class ALLeds extends ALProxy {

	/** on (true) or off (false) per group name */
	private final Map<String, Boolean> on = new HashMap<String, Boolean>();
	/** the colour as 0xRRGGBB per group name */
	private final Map<String, Integer> colors = new HashMap<String, Integer>();
	/** the intensity, 0 to 1, per group name */
	private final Map<String, Float> intensities = new HashMap<String, Float>();

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALLeds(Session session) {
		super(session);
	}

	/**
	 * @param name
	 *            the LED group to switch on
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void on(String name) throws CallError {
		call("on", name);
		on.put(name, true);
	}

	/**
	 * @param name
	 *            the LED group to switch off
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void off(String name) throws CallError {
		call("off", name);
		on.put(name, false);
	}

	/**
	 * Changes the colour of a group. The simulation sets it at once instead of fading.
	 * 
	 * @param name
	 *            the LED group
	 * @param rgb
	 *            the colour as 0xRRGGBB, kept as given
	 * @param duration
	 *            the fade time in seconds
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void fadeRGB(String name, int rgb, float duration) throws CallError {
		call("fadeRGB", name, String.format("0x%06X", rgb), duration);
		colors.put(name, rgb);
	}

	/**
	 * @param name
	 *            the LED group
	 * @param intensity
	 *            the new intensity, 0 to 1
	 * @throws CallError
	 *             if the session is not connected or the intensity is out of range
	 */
	public void setIntensity(String name, float intensity) throws CallError {
		call("setIntensity", name, intensity);
		if (!(intensity >= 0.0f && intensity <= 1.0f)) {
			throw new CallError("intensity out of range 0..1: " + intensity);
		}
		intensities.put(name, intensity);
	}
}
