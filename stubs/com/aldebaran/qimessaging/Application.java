/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging;

/**
 * The messaging application. The simulation needs no set-up, so it does nothing.
 */
public class Application {

	/**
	 * Creates the application.
	 * 
	 * @param args
	 *            the command line arguments, not used
	 */
	public Application(String[] args) {
	}
}
