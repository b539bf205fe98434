/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.Session;

/**
 * The memory module of the simulated robot. The app only creates it and calls nothing on it.
 */
public class ALMemory extends ALProxy {

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALMemory(Session session) {
		super(session);
	}
}
