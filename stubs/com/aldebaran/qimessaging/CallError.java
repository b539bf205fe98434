/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging;

/**
 * Raised when a call on the robot fails, e.g. because the session is closed or an argument is
 * not accepted.
 */
public class CallError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            the reason the call failed
	 */
	public CallError(String message) {
		super(message);
	}
}
