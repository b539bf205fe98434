package de.brilefen.androidnao.context;

import de.brilefen.androidnao.lib.nao.NaoPosture;

/**
 * Beschreibt einen NAO Roboter
 */
public class NaoRobot {
 
    // Fields
	public String name;
	/**
	 * An empty ip makes NaoContext.connect use the virtual robot instead of hardware.
	 */
	public String ip;
	public String port;
	public NaoPosture posture;
	
	/**
	 * Standard Konstruktor
	 * @param _name
	 * @param _ip
	 * @param _port
	 */
	public NaoRobot(String _name, String _ip, String _port) {
		name = _name;
		ip = _ip;
		port = _port;
		posture = NaoPosture.SitCrouch;
	}
}
