/*
 * Named postures that posture commands carry as parameters and that VirtualNao stores on the
 * connected robot.
 */
package de.brilefen.androidnao.lib.nao;

public enum NaoPosture {
	Stand,
	StandInit,
	StandZero,
	Sit,
	SitRelax,
	SitCrouch,
	LyingBack,
	LyingBelly
}
