/*
 * Tests the NaoController against the simulated qimessaging robot at nao.local:9559. The calls are
 * checked by the "[NAOqi]" lines in the Console text. setUp connects the shared NaoContext, and
 * tearDown disconnects it, so each test starts with a fresh connection. The tests cover the order
 * of wake-up, posture, rest and close, the camera frame as a Bitmap, a rejected port, and every
 * controller call on both the NAO and the Demo robot.
 */
package de.brilefen.androidnao.lib.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class NaoQiMessagingTest {
	Console console;
	/**
	 * The context is a shared instance, so the disconnect in tearDown is needed for the next
	 * test's connect.
	 */
	NaoContext context = NaoContext.getInstance();

	@Before
	public void setUp() throws Exception {
		console = new Console();
		context.connect(new NaoRobot("NAO", "nao.local", "9559"));
	}

	@After
	public void tearDown() {
		context.disconnect();
		console.close();
	}

	@Test
	public void leavingSitCrouchWakesUpFirstAndDisconnectRestsBeforeClosing() {
		context.getNaoController().setPosture(NaoPosture.StandInit);
		context.getNaoController().setPosture(NaoPosture.StandZero);
		context.disconnect();
		String out = console.text();
		int wakeUp = out.indexOf("[NAOqi] ALMotion.wakeUp");
		assertTrue(wakeUp >= 0 && wakeUp < out.indexOf("[NAOqi] ALRobotPosture.goToPosture StandInit"));
		// The first and last wakeUp lines must be the same line, so moving from StandInit to
		// StandZero must not wake the robot again.
		assertEquals("wakes up only from SitCrouch", wakeUp, out.lastIndexOf("[NAOqi] ALMotion.wakeUp"));
		int rest = out.indexOf("[NAOqi] ALMotion.rest");
		// Disconnect must rest the robot after the last posture and before the session is closed.
		assertTrue(out.indexOf("goToPosture StandZero") < rest && rest < out.indexOf("[NAOqi] Session.close"));
	}

	@Test
	public void cameraFrameBecomesABitmapWithItsPixels() {
		Bitmap picture = context.getNaoController().getCameraPicture();
		assertEquals(640, picture.getWidth());
		assertEquals(480, picture.getHeight());
		for (int[] p : new int[][] { { 0, 0 }, { 639, 0 }, { 0, 479 }, { 639, 479 }, { 320, 240 } }) {
			int color = picture.getPixel(p[0], p[1]);
			// Red is expected to rise across the width and green down the height. At (320, 240)
			// red is 320*255/639 = 127 and green is 240*255/479 = 127, each within 8.
			assertEquals(p[0] * 255 / 639, Color.red(color), 8);
			assertEquals(p[1] * 255 / 479, Color.green(color), 8);
			assertEquals(128, Color.blue(color), 8);
		}
		// Repeated frames must each give a picture.
		for (int i = 0; i < 10; i++) { // a live view: each frame frees its camera subscription again
			assertTrue(context.getNaoController().getCameraPicture() != null);
		}
	}

	@Test
	public void badPortThrowsAndLeavesNoRobot() {
		context.disconnect();
		// The port "abc" is expected to fail the session's address check, and its message must
		// reach the caller.
		Exception e = assertThrows(Exception.class, () -> context.connect(new NaoRobot("NAO", "nao.local", "abc")));
		assertTrue(e.getMessage().contains("port is not a number"));
		assertFalse(context.isConnected());
	}

	@Test
	public void everyCallWorksOnBothRobots() throws Exception {
		// On the NAO robot, every call must print at least one "[NAOqi]" line.
		assertEquals("calls that did not reach the robot", 0, runAll("[NAOqi] "));
		assertEquals("German", context.getNaoController().getLanguage());
		assertEquals("Julie", context.getNaoController().getVoice());
		context.disconnect();
		context.connect(new NaoRobot("Demo", "", ""));
		// On the Demo robot the count of silent calls is not checked, only the assertions inside
		// runAll.
		runAll("[NAO] ");
	}

	/**
	 * Runs every NaoController call on the connected robot, checks that none failed and that the
	 * getters return what the setters kept; returns how many calls printed no robot line.
	 */
	private int runAll(String prefix) {
		NaoController n = context.getNaoController();
		// Getters are passed as method references, and their results are dropped; only their
		// output and errors count.
		Runnable[] calls = { n::getBatteryLevel, () -> n.setSoundLevel(30), n::getSoundLevel,
				() -> n.setAutonomousLifeActive(true), n::isAutonomousLifeActive,
				() -> n.setPosture(NaoPosture.StandInit), () -> n.setMotion(0.5f, 0, 0.1f), n::stopMotion,
				() -> n.say("Hallo"), n::getCameraPicture, () -> n.setLeftHand(true), () -> n.setRightHand(false),
				() -> n.setLED(true), () -> n.setLEDcolor(0xFF0000), () -> n.setLEDintensity(50),
				() -> n.setHeadPosition(0.1f, 0.2f), () -> n.setLeftArmPosition(0.1f, 0.2f),
				() -> n.setRightArmPosition(0.1f, 0.2f), () -> n.setLeftElbowPosition(-0.1f, 0.2f),
				() -> n.setRightElbowPosition(0.1f, 0.2f), () -> n.setLeftHandPosition(0.3f),
				() -> n.setRightHandPosition(0.3f), () -> n.setLanguage("German"), () -> n.setVoice("Julie"),
				n::getLanguages, n::getVoices, n::getLanguage, n::getVoice, () -> n.loadSoundSet("Aldebaran"),
				() -> n.loadFilename("beep.wav"), n::getSoundSets, () -> n.getFilenames("Aldebaran"),
				() -> n.playSound("beep"), n::stopSound };
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// With auto-flush on, anything the calls print to System.err ends up in errors and fails
		// the empty check below.
		System.setErr(new PrintStream(errors, true));
		int silent = 0;
		try {
			for (Runnable call : calls) {
				// If the last prefix position has not moved after the call, the call printed no
				// robot line.
				int last = console.text().lastIndexOf(prefix);
				call.run();
				silent += console.text().lastIndexOf(prefix) == last ? 1 : 0;
			}
		} finally {
			// Restored in finally so a call that throws does not leave System.err redirected.
			System.setErr(err);
		}
		assertEquals("", errors.toString());
		// The getters must return what the setters in the loop stored.
		assertEquals(30, n.getSoundLevel());
		assertTrue(n.isAutonomousLifeActive());
		assertEquals(NaoPosture.StandInit, n.getPosture());
		assertFalse(n.getFilenames("Aldebaran").isEmpty());
		return silent;
	}
}
