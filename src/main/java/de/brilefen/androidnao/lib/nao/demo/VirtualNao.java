/*
 * Simulated NaoController that prints each call to standard output with an "[NAO]" prefix instead
 * of moving a robot. Battery, sound level and autonomous life are chosen at random when it is
 * built, and only the last two change later, through their setters. Posture is read and written on
 * the NaoRobot passed to connect, so posture calls need a connection. Language, voice, sound-set
 * and file queries return fixed one-entry lists made fresh on each call.
 */
package de.brilefen.androidnao.lib.nao.demo;

import android.graphics.Bitmap;

import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.lib.nao.NaoController;
import de.brilefen.androidnao.lib.nao.NaoPosture;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VirtualNao implements NaoController {
	
	/**
	 * Set by connect and cleared by disconnect; while it is null, getPosture and setPosture throw
	 * NullPointerException.
	 */
	private NaoRobot nao = null;
		
	private int soundLevel = 0;
	private int batteryLevel = 0;		
	private boolean autonomous = false;
	
	public VirtualNao(){
		Random rnd = new Random();		
		// nextInt(100) yields 0 to 99, so the simulated battery never starts at 100.
		batteryLevel = rnd.nextInt(100);
		soundLevel = rnd.nextInt(100);
		autonomous = rnd.nextBoolean();
	}
		
	@Override
	public NaoRobot getNaoRoboter() {
		return nao;
	}
	
	@Override
	public void connect(NaoRobot nao) {
		// Overrides without the throws clause, which Java allows, so callers holding a VirtualNao
		// need no try block.
		this.nao = nao;
	}

	@Override
	public void disconnect() {
		this.nao = null;
	}

	@Override
	public int getBatteryLevel() {
		return batteryLevel;
	}

	@Override
	public int getSoundLevel() {
		return soundLevel;
	}
	
	@Override
	public void setSoundLevel(int level) {
		// There is no range check: any int, negative or above 100, is stored and returned by
		// getSoundLevel.
		System.out.println("[NAO] set sound level to " + level);
		soundLevel = level;
	}

	@Override
	public boolean isAutonomousLifeActive() {
		return autonomous;
	}
	
	@Override
	public void setAutonomousLifeActive(boolean on) {
		System.out.println("[NAO] set autonomous life " + ((on) ? "on":"off"));
		autonomous = on;		
	}

	@Override
	public NaoPosture getPosture() {
		return nao.posture;
	}
	
	@Override
	public void setPosture(NaoPosture posture) {
		// A null posture is stored here before name() throws NullPointerException.
		nao.posture = posture;
		System.out.println("[NAO] set posture to " + posture.name());				
	}
	
	@Override
	public void setMotion(float forward, float side, float theta) {
		// Prints only and stores nothing, so stopMotion has no state to reset.
		System.out.println("[NAO] motion: forward=" + forward + " side=" + side + " theta=" + theta);
	}
	
	@Override
	public void stopMotion() {
		System.out.println("[NAO] stop motion");
	}

	@Override
	public void say(String text) {
		System.out.println("[NAO] say: '" + text + "'");		
	}

	@Override
	public Bitmap getCameraPicture() {
		System.out.println("[NAO] get camera picture");
		// No image is produced; callers get null.
		return null;
	}
	
	@Override
	public void setLeftHand(boolean open) {
		System.out.println("[NAO] setLeftHand " + ((open) ? "open":"close"));
	}

	@Override
	public void setRightHand(boolean open) {
		System.out.println("[NAO] setRightHand " + ((open) ? "open":"close"));
	}
	
	@Override
	public void setLED(boolean on){
		System.out.println("[NAO] setLED " + ((on) ? "on":"off"));
	}
	
	@Override
	public void setLEDcolor(int color){
		System.out.println("[NAO] setLEDcolor " + color);
	}
	
	@Override
	public void setLEDintensity(float percent){
		// Float concatenation shows a decimal, so 75 prints as "75.0%".
		System.out.println("[NAO] setLEDintensity " + percent + "%");
	}
	
	@Override
	public void setHeadPosition(float angle_horizontal, float angle_vertical){
		// The horizontal angle is labelled yaw and the vertical one pitch.
		System.out.println("[NAO] setHeadPosition Yaw:" + angle_horizontal + " Pitch:" + angle_vertical);
	}
	
	@Override
	public void setLeftArmPosition(float shoulder_roll, float shoulder_pitch){
		System.out.println("[NAO] set left arm SR:" + shoulder_roll + " SP:" + shoulder_pitch);
	}
	
	@Override
	public void setRightArmPosition(float shoulder_roll, float shoulder_pitch){
		System.out.println("[NAO] set right arm SR:" + shoulder_roll + " SP:" + shoulder_pitch);
	}
	
	@Override
	public void setLeftElbowPosition(float elbow_roll, float elbow_yaw){
		System.out.println("[NAO] set left elbow ER:" + elbow_roll + " EY:" + elbow_yaw);
	}
	
	@Override
	public void setRightElbowPosition(float elbow_roll, float elbow_yaw){
		System.out.println("[NAO] set right elbow ER:" + elbow_roll + " EY:" + elbow_yaw);
	}
	
	@Override
	public void setLeftHandPosition(float wrist_yaw){
		System.out.println("[NAO] set left hand WY:" + wrist_yaw);
	}
	
	@Override
	public void setRightHandPosition(float wrist_yaw){
		System.out.println("[NAO] set right hand WY:" + wrist_yaw);
	}
	
	@Override
	public void setLanguage(String lang){
		System.out.println("[NAO] set language:" + lang);
	}
	
	@Override
	public void setVoice(String voice){
		System.out.println("[NAO] set voice:" + voice);
	}
	
	@Override
	public List<String> getLanguages(){
		// A new list is built on each call, so a caller may change it without affecting later
		// results.
		List<String> l = new ArrayList<String>();
		l.add("English");
		return l;
	}

	@Override
	public List<String> getVoices(){
		List<String> l = new ArrayList<String>();
		l.add("Kenny22Enhanced");
		return l;
	}
	
	@Override
	public String getLanguage(){
		// Same value as the single entry from getLanguages.
		String l = "English";
		return l;
	}

	@Override
	public String getVoice(){
		// Same value as the single entry from getVoices.
		String l = "Kenny22Enhanced";
		return l;
	}
	
	@Override
	public void loadSoundSet(String name){
		System.out.println("[NAO] load soundset:" + name);
	}
	
	@Override
	public void loadFilename(String name){
		System.out.println("[NAO] load soundfile:" + name);
	}
	
	@Override
	public List<String> getSoundSets(){
		List<String> l = new ArrayList<String>();
		l.add("Aldebaran");
		return l;
	}
	
	@Override
	public List<String> getFilenames(String soundset){
		// The soundset argument is not used, so every set yields the same one-file list.
		List<String> l = new ArrayList<String>();
		l.add("SoundFile");
		return l;
	}
	
	@Override
	public void playSound(String file){
		System.out.println("[NAO] play sound:" + file);
	}
	
	@Override
	public void stopSound(){
		System.out.println("[NAO] stop sound");
	}
}
