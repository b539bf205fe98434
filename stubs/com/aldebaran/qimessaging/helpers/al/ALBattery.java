/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

/**
 * The battery of the simulated robot. It never drains, so the charge stays at its start value.
 */
public class ALBattery extends ALProxy {

	/** the battery charge in percent */
	private int charge = 100;

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALBattery(Session session) {
		super(session);
	}

	/**
	 * @return the battery charge in percent
	 * @throws CallError
	 *             if the session is not connected
	 */
	public int getBatteryCharge() throws CallError {
		call("getBatteryCharge");
		return charge;
	}
}
