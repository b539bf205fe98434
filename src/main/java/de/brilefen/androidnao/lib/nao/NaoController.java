/*
 * Robot control contract used by the command classes. It covers connection; status reads such as
 * battery, sound level, autonomous life and posture; walking, speech, camera, hands and LEDs;
 * joint angles for head, arms, elbows and wrists; language and voice selection; and sound-set
 * playback. VirtualNao implements every method by printing and keeping a little local state.
 */
package de.brilefen.androidnao.lib.nao;

import android.graphics.Bitmap;

import de.brilefen.androidnao.context.NaoRobot;

import java.util.List;

/**
 * This class defines the interface for any robot.
 * The commands (de.brilefen.androidnao.lib.command.*) use this interface.
 */
public interface NaoController {	
	public NaoRobot getNaoRoboter();
	
	/**
	 * Declares Exception so that a connection can fail; the override in VirtualNao throws nothing.
	 */
	public void connect(NaoRobot nao) throws Exception;
	
	public void disconnect();
	
	public int getBatteryLevel();
	
	public int getSoundLevel();
	public void setSoundLevel(int level);
	
	public boolean isAutonomousLifeActive();
	public void setAutonomousLifeActive(boolean on);
	
	/**
	 * In VirtualNao both methods read and write the connected robot's posture field, so connect
	 * must come first.
	 */
	public NaoPosture getPosture();
	public void setPosture(NaoPosture posture);
	
	/**
	 * Initiate a walking motion.
	 * 
	 * @param forward forward movement
	 * @param side sideway movement
	 * @param theta rotation
	 */
	public void setMotion(float forward, float side, float theta);
	public void stopMotion();
	
	public void say(String text);
	
	/**
	 * Can be null; VirtualNao returns null.
	 */
	public Bitmap getCameraPicture();
	
	public void setLeftHand(boolean open); 
	public void setRightHand(boolean open);
	
	public void setLED(boolean on);
	public void setLEDcolor(int color);
	/**
	 * Takes a float, while ChangeLedIntensityCommand passes an int that widens.
	 */
	public void setLEDintensity(float percent);
	
	public void setHeadPosition(float angle_horizontal, float angle_vertical);
	
	public void setLeftArmPosition(float shoulder_roll, float shoulder_pitch);
	public void setRightArmPosition(float shoulder_roll, float shoulder_pitch);
	
	public void setLeftElbowPosition(float elbow_roll, float elbow_yaw);
	public void setRightElbowPosition(float elbow_roll, float elbow_yaw);
	
	public void setLeftHandPosition(float wrist_yaw);
	public void setRightHandPosition(float wrist_yaw);
	
	public void setLanguage(String lang);
	public void setVoice(String voice);
	
	public List<String> getLanguages();
	public List<String> getVoices();
	public String getLanguage();
	public String getVoice();
	
	public void loadSoundSet(String name);
	public void loadFilename(String name);
	public List<String> getSoundSets();
	/**
	 * Takes a sound-set name such as one returned by getSoundSets.
	 */
	public List<String> getFilenames(String soundset);
	
	public void playSound(String file);
	public void stopSound();
}
