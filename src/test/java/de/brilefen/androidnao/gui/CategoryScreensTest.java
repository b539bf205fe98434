/*
 * Drives each category screen of the menu variant on a Robolectric-hosted activity and checks the
 * "[NAO] ..." lines the Demo robot prints for each control. setUp sets the evaluation version to
 * the menu variant and connects before a test opens its screen. Touches go straight to a control's
 * view, and the expected numbers are recomputed from the same view size the control saw.
 * Console.await polls the printed output while the command queue runs on its own thread, and
 * tearDown pauses the screen so that queue stops before disconnecting.
 */
package de.brilefen.androidnao.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.gui.activity.ArmsActivity;
import de.brilefen.androidnao.gui.activity.HeadActivity;
import de.brilefen.androidnao.gui.activity.LedActivity;
import de.brilefen.androidnao.gui.activity.MotionActivity;
import de.brilefen.androidnao.gui.activity.PostureActivity;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The category screens in the default ("menu") variant, each on the Demo robot unless said. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
	/**
	 * Captures System.out from setUp until tearDown closes it, so each test sees only its own
	 * lines.
	 */
	Console console;
	/**
	 * Stays null until open runs; tearDown checks this so a test that never opened a screen does
	 * not pause anything.
	 */
	ActivityController<? extends Activity> controller;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		console = new Console();
		Evaluation.getInstance(RuntimeEnvironment.getApplication()).version = ""; // the menu variant
		NaoContext.getInstance().connect(new NaoRobot("Demo", "", ""));
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause(); // stops the screen's command queue
		}
		NaoContext.getInstance().disconnect();
		console.close();
	}

	private void open(Class<? extends Activity> screen) {
		// setup() takes the activity through create, start and resume; idling the main looper
		// afterwards runs layout, so views have real sizes when the test reads them.
		controller = Robolectric.buildActivity(screen).setup();
		ShadowLooper.idleMainLooper();
		activity = controller.get();
	}

	private View click(int id) {
		View v = activity.findViewById(id);
		v.performClick();
		// Idling runs anything the click posted to the main looper before the test goes on.
		ShadowLooper.idleMainLooper();
		return v;
	}

	private void touch(int id, int action, int x, int y) {
		// A single-pointer event with zero down and event times. It is sent to the view itself,
		// bypassing the parent's touch dispatch.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** The numbers after ':' or '=' in a "[NAO] ..." line. */
	private static float[] numbers(String line) {
		// Captures an optionally negative decimal, with an optional exponent, after each ':' or
		// '='. For example "Yaw:0.5 Pitch:-1.2E-3" yields [0.5, -0.0012].
		Matcher m = Pattern.compile("[:=](-?[0-9.]+(E-?[0-9]+)?)").matcher(line);
		float[] f = new float[0];
		while (m.find()) {
			// The array grows by one slot per match, so its length equals the number of matched
			// numbers and is zero when nothing matches.
			f = java.util.Arrays.copyOf(f, f.length + 1);
			f[f.length - 1] = Float.parseFloat(m.group(1));
		}
		return f;
	}

	@Test
	public void postureButtonChangesThePostureAndClosesTheScreen() throws Exception {
		open(PostureActivity.class);
		click(R.id.zombie);
		console.await("[NAO] set posture to StandZero");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void headJoystickTurnsTheHeadAndSpeechSaysTheText() throws Exception {
		open(HeadActivity.class);
		View head = activity.findViewById(R.id.head_control);
		// x = w/4 and y = 3h/4 give yaw (0.5 - 1) * 2.0857 = -1.04285 and pitch -0.672 + 1.1869 *
		// 0.75 = 0.218175; integer division can shift these slightly, and the expected values are
		// computed the same way.
		int w = head.getWidth(), h = head.getHeight(), x = w / 4, y = h * 3 / 4;
		touch(R.id.head_control, MotionEvent.ACTION_DOWN, x, y);
		String line = console.await("[NAO] setHeadPosition Yaw:");
		float[] expected = { (2f * x / w - 1) * 2.0857f, -0.672f + 1.1869f * y / h };
		assertArrayEquals(line, expected, numbers(line), 1e-4f);

		click(R.id.menu_line_speech);
		EditText say = (EditText) activity.findViewById(R.id.say);
		say.setText("hello");
		click(R.id.saybutton);
		console.await("[NAO] say: 'hello'");
		// Sending clears the field. The second click therefore has empty text, and the count
		// checks that it sent no second say line.
		assertEquals("", say.getText().toString());
		click(R.id.saybutton);
		console.settle();
		// split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
		// exactly the number of occurrences.
		assertEquals(1, console.text().split("\\[NAO\\] say:", -1).length - 1);
	}

	@Test
	public void videoMenuShowsTheNaoqiRobotsCameraPictureEverySecond() throws Exception {
		NaoContext.getInstance().disconnect();
		// A robot with a host and port rather than the Demo one, so the picture comes through the
		// "[NAOqi]" calls.
		NaoContext.getInstance().connect(new NaoRobot("nao", "nao.local", "9559"));
		open(HeadActivity.class);
		click(R.id.menu_line_video);
		ImageView video = (ImageView) activity.findViewById(R.id.video);
		// Moving the main looper's clock forward one second lets the screen's timed refresh fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		console.await("[NAOqi] ALVideoDevice.getImageRemote");
		// The picture can arrive after the request line is printed, so the test waits up to ten
		// settle rounds for the drawable.
		for (int i = 0; i < 10 && video.getDrawable() == null; i++) {
			console.settle();
		}
		BitmapDrawable picture = (BitmapDrawable) video.getDrawable();
		assertEquals(640, picture.getBitmap().getWidth());
		assertEquals(480, picture.getBitmap().getHeight());
	}

	@Test
	public void ledScreenSendsColourIntensityAndSwitch() throws Exception {
		open(LedActivity.class);
		View wheel = activity.findViewById(R.id.color);
		// right of the centre is a quarter turn clockwise from the top: red
		touch(R.id.color, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2);
		// String concatenation prints the colour int as a signed decimal, so the expected text is
		// "-65536", not a hex string.
		console.await("[NAO] setLEDcolor " + 0xffff0000);
		((SeekBar) activity.findViewById(R.id.intensity)).setProgress(40);
		console.await("[NAO] setLEDintensity 40.0%");
		click(R.id.led_off);
		console.await("[NAO] setLED off");
		click(R.id.led_on);
		console.await("[NAO] setLED on");
	}

	@Test
	public void walkJoystickWalksTurnControlTurnsAndReleaseStops() throws Exception {
		open(MotionActivity.class);
		View motion = activity.findViewById(R.id.motion);
		touch(R.id.motion, MotionEvent.ACTION_DOWN, motion.getWidth() / 2, motion.getHeight() / 4);
		float[] walk = numbers(console.await("[NAO] motion: forward="));
		// A touch at the top quarter of the centre line must walk forward with no sideways part.
		assertTrue(walk[0] > 0.4f && walk[1] == 0);
		View turn = activity.findViewById(R.id.turn);
		touch(R.id.turn, MotionEvent.ACTION_DOWN, 1, turn.getHeight() / 2);
		float[] left = numbers(console.await("[NAO] motion: forward=0.0 side=0.0"));
		// A touch at the left edge of the turn control gives a turn rate near 1 while forward and
		// side stay 0.
		assertEquals(1, left[2], 0.02f);
		// Holding the turn control must not stop the walk; only releasing it does.
		assertFalse(console.text().contains("[NAO] stop motion"));
		touch(R.id.turn, MotionEvent.ACTION_UP, 1, turn.getHeight() / 2);
		console.await("[NAO] stop motion");
		console.settle();
		// Counts pieces rather than occurrences. This is enough because only the difference is
		// compared afterwards.
		int stops = console.text().split("stop motion").length;
		touch(R.id.motion, MotionEvent.ACTION_CANCEL, 0, 0); // the system takes the walk drag away
		console.settle();
		// A cancelled walk drag must stop the robot exactly like a release, adding one more stop
		// line.
		assertEquals(stops + 1, console.text().split("stop motion").length);
	}

	@Test
	public void armMenuRoutesTheControlsToTheChosenSide() throws Exception {
		open(ArmsActivity.class);
		click(R.id.menu_right_elbow);
		View elbow = activity.findViewById(R.id.elbowcontrol);
		int w = elbow.getWidth(), h = elbow.getHeight();
		touch(R.id.elbowcontrol, MotionEvent.ACTION_DOWN, w / 4, h / 4);
		String line = console.await("[NAO] set right elbow ER:");
		// (h/4)/h and (w/4)/w are a quarter, so the expected values are 1.5446 - 1.5097 * 0.25 ≈
		// 1.1672 and 2.0857 - 1.5622 * 0.25 ≈ 1.6952, in the printed order.
		float[] expected = { 1.5446f - 1.5097f * (h / 4) / h, 2.0857f - 1.5622f * (w / 4) / w };
		assertArrayEquals(line, expected, numbers(line), 1e-4f);

		click(R.id.menu_left);
		View arm = activity.findViewById(R.id.armcontrol);
		touch(R.id.armcontrol, MotionEvent.ACTION_DOWN, arm.getWidth() - 1, arm.getHeight() / 2);
		line = console.await("[NAO] set left arm SR:");
		// A touch at the right edge of the arm control must give the left shoulder roll its
		// extreme of about 1.3265.
		assertEquals(line, 1.3265f, numbers(line)[0], 0.02f);

		// Choosing the left arm does not move the hand buttons; only the hand menu entries switch
		// their side.
		click(R.id.open); // arm menu: the right hand
		console.await("[NAO] setRightHand open");
		click(R.id.menu_left_hand);
		click(R.id.open);
		console.await("[NAO] setLeftHand open");
	}
}
