/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The speech of the simulated robot, which keeps the language and the voice.
 */
public class ALTextToSpeech extends ALProxy {

	/** the languages the robot can speak */
	private static final List<String> LANGUAGES = Arrays.asList("English", "French",
			"German");
	/** the voices the robot can speak with */
	private static final List<String> VOICES = Arrays.asList("Kenny", "Julie", "Klara");

	/** the current language */
	private String language = "English";
	/** the current voice */
	private String voice = "Kenny";

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALTextToSpeech(Session session) {
		super(session);
	}

	/**
	 * Checks that the module answers.
	 * 
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void ping() throws CallError {
		call("ping");
	}

	/**
	 * @param text
	 *            the text to say
	 * @throws CallError
	 *             if the session is not connected
	 */
	public void say(String text) throws CallError {
		call("say", text);
	}

	/**
	 * @param language
	 *            the new language, one of getAvailableLanguages
	 * @throws CallError
	 *             if the session is not connected or the language is not available
	 */
	public void setLanguage(String language) throws CallError {
		call("setLanguage", language);
		if (!LANGUAGES.contains(language)) {
			throw new CallError("language not available: " + language);
		}
		this.language = language;
	}

	/**
	 * @param voice
	 *            the new voice, one of getAvailableVoices
	 * @throws CallError
	 *             if the session is not connected or the voice is not available
	 */
	public void setVoice(String voice) throws CallError {
		call("setVoice", voice);
		if (!VOICES.contains(voice)) {
			throw new CallError("voice not available: " + voice);
		}
		this.voice = voice;
	}

	/**
	 * @return a new list of the available languages
	 * @throws CallError
	 *             if the session is not connected
	 */
	public List<String> getAvailableLanguages() throws CallError {
		call("getAvailableLanguages");
		return new ArrayList<String>(LANGUAGES);
	}

	/**
	 * @return a new list of the available voices
	 * @throws CallError
	 *             if the session is not connected
	 */
	public List<String> getAvailableVoices() throws CallError {
		call("getAvailableVoices");
		return new ArrayList<String>(VOICES);
	}

	/**
	 * @return the current language
	 * @throws CallError
	 *             if the session is not connected
	 */
	public String getLanguage() throws CallError {
		call("getLanguage");
		return language;
	}

	/**
	 * @return the current voice
	 * @throws CallError
	 *             if the session is not connected
	 */
	public String getVoice() throws CallError {
		call("getVoice");
		return voice;
	}
}
