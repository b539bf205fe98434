/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

/**
 * Base of the simulated module proxies: holds the session and the asynchronous flag, and checks
 * and prints every call.
 */
public class ALProxy {

	/** the session the calls go through */
	private final Session session;
	/**
	 * whether calls should return without waiting; the simulation finishes every call at once,
	 * so the flag is only kept
	 */
	private boolean asynchronous = false;

	/**
	 * @param session
	 *            the session the calls go through
	 */
	protected ALProxy(Session session) {
		this.session = session;
	}

	/**
	 * @param asynchronous
	 *            whether calls should return without waiting
	 */
	public void setAsynchronous(boolean asynchronous) {
		this.asynchronous = asynchronous;
	}

	/**
	 * Checks that the session is connected and prints the call as one line, e.g.
	 * "[NAOqi] ALMotion.wakeUp".
	 * 
	 * @param method
	 *            the name of the called method
	 * @param args
	 *            the arguments, printed separated by spaces
	 * @throws CallError
	 *             if the session is closed or was never connected
	 */
	protected void call(String method, Object... args) throws CallError {
		if (session == null || !session.isConnected()) {
			throw new CallError("session closed");
		}
		StringBuilder line = new StringBuilder("[NAOqi] ");
		line.append(getClass().getSimpleName()).append('.').append(method);
		for (Object arg : args) {
			line.append(' ').append(arg);
		}
		System.out.println(line);
	}
}
