/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sound player of the simulated robot, which keeps the loaded sound set, the loaded file and
 * the sound that is playing. Nothing is heard.
 */
public class ALAudioPlayer extends ALProxy {

	/** the installed sound sets with their file names */
	private final Map<String, List<String>> soundSets = new LinkedHashMap<String, List<String>>();
	/** the loaded sound set, or null */
	private String soundSet = null;
	/** the loaded file, or null */
	private String file = null;
	/** the sound that is playing, or null */
	private String playing = null;

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALAudioPlayer(Session session) {
		super(session);
		soundSets.put("Aldebaran", Arrays.asList("beep", "bell", "applause"));
	}

	/**
	 * @param name
	 *            the installed sound set to load
	 * @throws CallError
	 *             if the session is not connected or the set is not installed
	 */
	public void loadSoundSet(String name) throws CallError {
		call("loadSoundSet", name);
		fileNames(name);
		soundSet = name;
	}

	/**
	 * @param fileName
	 *            the path of the sound file to load
	 * @throws CallError
	 *             if the session is not connected or the name is empty
	 */
	public void loadFile(String fileName) throws CallError {
		call("loadFile", fileName);
		if (fileName == null || fileName.isEmpty()) {
			throw new CallError("no file name given");
		}
		file = fileName;
	}

	/**
	 * @return a new list of the installed sound set names
	 * @throws CallError
	 *             if the session is not connected
	 */
	public List<String> getInstalledSoundSetsList() throws CallError {
		call("getInstalledSoundSetsList");
		return new ArrayList<String>(soundSets.keySet());
	}

	/**
	 * @param name
	 *            an installed sound set
	 * @return a new list of the file names in the set
	 * @throws CallError
	 *             if the session is not connected or the set is not installed
	 */
	public List<String> getSoundSetFileNames(String name) throws CallError {
		call("getSoundSetFileNames", name);
		return new ArrayList<String>(fileNames(name));
	}

	/**
	 * @param name
	 *            a file name of the loaded sound set
	 * @throws CallError
	 *             if the session is not connected, no set is loaded or the file is not in it
	 */
	public void playSoundSetFile(String name) throws CallError {
		call("playSoundSetFile", name);
		if (soundSet == null) {
			throw new CallError("no sound set loaded");
		}
		if (!soundSets.get(soundSet).contains(name)) {
			throw new CallError("no file " + name + " in sound set " + soundSet);
		}
		playing = name;
	}

	/**
	 * Stops every sound.
	 * 
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void stopAll() throws CallError {
		call("stopAll");
		playing = null;
	}

	/**
	 * @param name
	 *            an installed sound set
	 * @return the file names in the set
	 * @throws CallError
	 *             if the set is not installed
	 */
	private List<String> fileNames(String name) throws CallError {
		List<String> names = soundSets.get(name);
		if (names == null) {
			throw new CallError("sound set not installed: " + name);
		}
		return names;
	}
}
