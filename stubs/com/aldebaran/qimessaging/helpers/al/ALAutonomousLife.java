/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

/**
 * The autonomous life of the simulated robot, which keeps its state name.
 */
public class ALAutonomousLife extends ALProxy {

	/** the state name, e.g. "solitary" or "disabled" */
	private String state = "solitary";

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALAutonomousLife(Session session) {
		super(session);
	}

	/**
	 * @return the state name, "solitary" at start
	 * @throws CallError
	 *             if the session is not connected
	 */
	public String getState() throws CallError {
		call("getState");
		return state;
	}

	/**
	 * @param state
	 *            the new state name, kept as given
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void setState(String state) throws CallError {
		call("setState", state);
		this.state = state;
	}
}
