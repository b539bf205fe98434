/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The motion of the simulated robot, which keeps the awake/rest state, the walk velocities, the
 * hand states and the joint angles.
 */
public class ALMotion extends ALProxy {

	/** true after wakeUp, false at start and after rest */
	private boolean awake = false;
	/** the forward walk velocity, -1 to 1 */
	private float x = 0.0f;
	/** the sideways walk velocity, -1 to 1 */
	private float y = 0.0f;
	/** the turn velocity, -1 to 1 */
	private float theta = 0.0f;
	/** open (true) or closed (false) per hand name, "LHand" or "RHand" */
	private final Map<String, Boolean> handOpen = new HashMap<String, Boolean>();
	/** the angle in radians per joint name */
	private final Map<String, Float> angles = new HashMap<String, Float>();

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALMotion(Session session) {
		super(session);
	}

	/**
	 * Wakes the robot up.
	 * 
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void wakeUp() throws CallError {
		call("wakeUp");
		awake = true;
	}

	/**
	 * Puts the robot to rest and stops walking.
	 * 
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void rest() throws CallError {
		call("rest");
		awake = false;
		x = 0.0f;
		y = 0.0f;
		theta = 0.0f;
	}

	/**
	 * @param x
	 *            the forward velocity, -1 to 1
	 * @param y
	 *            the sideways velocity, -1 to 1
	 * @param theta
	 *            the turn velocity, -1 to 1
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void moveToward(float x, float y, float theta) throws CallError {
		call("moveToward", x, y, theta);
		this.x = x;
		this.y = y;
		this.theta = theta;
	}

	/**
	 * Stops walking.
	 * 
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void stopMove() throws CallError {
		call("stopMove");
		x = 0.0f;
		y = 0.0f;
		theta = 0.0f;
	}

	/**
	 * @param hand
	 *            "LHand" or "RHand"
	 * @throws CallError
	 *             if the session is not connected or the hand name is unknown
	 */
	public void openHand(String hand) throws CallError {
		call("openHand", hand);
		setHand(hand, true);
	}

	/**
	 * @param hand
	 *            "LHand" or "RHand"
	 * @throws CallError
	 *             if the session is not connected or the hand name is unknown
	 */
	public void closeHand(String hand) throws CallError {
		call("closeHand", hand);
		setHand(hand, false);
	}

	/**
	 * Sets a joint to the first of the given angles. The simulation moves it at once.
	 * 
	 * @param name
	 *            the joint name, e.g. "HeadYaw"
	 * @param angles
	 *            the angles in radians; only the first is used
	 * @param fractionMaxSpeed
	 *            the relative speed, 0 to 1
	 * @throws CallError
	 *             if the session is not connected or no angle is given
	 */
	public void setAngles(String name, List<Float> angles, float fractionMaxSpeed)
			throws CallError {
		call("setAngles", name, angles, fractionMaxSpeed);
		if (angles == null || angles.isEmpty() || angles.get(0) == null) {
			throw new CallError("no angle given for " + name);
		}
		this.angles.put(name, angles.get(0));
	}

	/**
	 * @param hand
	 *            "LHand" or "RHand"
	 * @param open
	 *            true to open, false to close
	 * @throws CallError
	 *             if the hand name is unknown
	 */
	private void setHand(String hand, boolean open) throws CallError {
		if (!"LHand".equals(hand) && !"RHand".equals(hand)) {
			throw new CallError("unknown hand " + hand);
		}
		handOpen.put(hand, open);
	}
}
