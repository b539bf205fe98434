/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

import java.util.Arrays;
import java.util.List;

/**
 * The postures of the simulated robot, which keeps the name of the current posture.
 */
public class ALRobotPosture extends ALProxy {

	/** the postures the robot knows */
	private static final List<String> POSTURES = Arrays.asList("Stand", "StandInit",
			"StandZero", "Sit", "SitRelax", "Crouch", "LyingBack", "LyingBelly");

	/** the name of the current posture */
	private String posture = "Crouch";

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALRobotPosture(Session session) {
		super(session);
	}

	/**
	 * Goes to a posture. The simulation reaches it at once.
	 * 
	 * @param name
	 *            the posture name, e.g. "StandInit"
	 * @param speed
	 *            the relative speed, 0 to 1
	 * @throws CallError
	 *             if the session is not connected or the posture is unknown
	 */
	public void goToPosture(String name, float speed) throws CallError {
		call("goToPosture", name, speed);
		if (!POSTURES.contains(name)) {
			throw new CallError("unknown posture " + name);
		}
		posture = name;
	}
}
