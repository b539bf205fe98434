/*
 * Chooses each UI variant on the connection screen, taps the Demo robot and follows the activity
 * that the tap started, checking the robot lines each variant's controls print. connect and entry
 * build the next screen from the intent the previous screen started and record its controller.
 * tearDown pauses every recorded screen so the command queue threads stop. It then disconnects and
 * resets the evaluation version, which the connect writes. Variant index 1 leads to the main menu,
 * 2 to the button screen and 3 to the all-together screen.
 */
package de.brilefen.androidnao.gui;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.gui.activity.*;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The UI variants, each chosen on the connection screen before tapping the Demo robot.
 */
@RunWith(RobolectricTestRunner.class)
public class VariantsTest {
	Console console;
	ActivityController<ConnectionActivity> connection;
	/**
	 * Every screen opened in a test. All of them are paused in tearDown, not just the last.
	 */
	List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		console = new Console();
		connection = Robolectric.buildActivity(ConnectionActivity.class).setup();
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> s : screens) {
			s.pause(); // stops the command queue's thread
		}
		NaoContext.getInstance().disconnect();
		// The chosen variant stays in the Evaluation instance after a connect; setting "" restores
		// the menu variant for tests that follow.
		Evaluation.getInstance(RuntimeEnvironment.getApplication()).version = "";
		console.close();
	}

	/** Chooses the variant (index in R.array.versions), taps Demo and opens the screen it starts. */
	private <T extends Activity> T connect(int variant, Class<T> next) {
		Activity c = connection.get();
		((Spinner) c.findViewById(R.id.version)).setSelection(variant);
		ListView robots = (ListView) c.findViewById(R.id.robots);
		// The spinner choice must be set before the tap, because the fragment reads it inside
		// connect to pick the next activity.
		robots.performItemClick(robots.getChildAt(0), 0, 0);
		return open(c, next);
	}

	private <T extends Activity> T open(Activity from, Class<T> next) {
		// Without a started intent this fails, so it must follow a click that starts an activity.
		ActivityController<T> s = Robolectric.buildActivity(next, shadowOf(from).getNextStartedActivity()).setup();
		screens.add(s);
		ShadowLooper.idleMainLooper();
		return s.get();
	}

	private <T extends Activity> T entry(Activity menu, int id, Class<T> next) {
		menu.findViewById(id).performClick();
		return open(menu, next);
	}

	/** Regler: opens a category from the main menu. */
	private <T extends Activity> T regler(int id, Class<T> next) {
		return entry(connect(1, MainMenuActivity.class), id, next);
	}

	private static void touch(Activity a, int id, int action, float x, float y) {
		a.findViewById(id).dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
	}

	/** One event with a pointer at each x. */
	private static MotionEvent fingers(int action, float... xs) {
		PointerProperties[] p = new PointerProperties[xs.length];
		PointerCoords[] c = new PointerCoords[xs.length];
		// Pointer ids run 0 to n-1 in the same order as the x values, and every pointer is at y =
		// 20.
		for (int i = 0; i < xs.length; i++) {
			p[i] = new PointerProperties();
			p[i].id = i;
			c[i] = new PointerCoords();
			c[i].x = xs[i];
			c[i].y = 20;
		}
		// Passes the pointer count with the properties and coordinates arrays; pressure and size
		// are 1, with no meta state, buttons, device, edge flags, source or flags.
		return obtain(0, 0, action, xs.length, p, c, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	@Test
	public void reglerSlidersTurnTheHeadAndWalk() throws Exception {
		Activity menu = connect(1, MainMenuActivity.class);
		Activity head = entry(menu, R.id.menu_head, HeadActivity.class);
		View turn = head.findViewById(R.id.turn);
		// Dragging from the middle to the right edge of the turn slider gives the full yaw of
		// 2.0857 with pitch 0.
		touch(head, R.id.turn, ACTION_DOWN, turn.getWidth() / 2, 10);
		touch(head, R.id.turn, ACTION_MOVE, turn.getWidth(), 10);
		console.await("[NAO] setHeadPosition Yaw:2.0857 Pitch:0.0");

		Activity motion = entry(menu, R.id.menu_foots, MotionActivity.class);
		// y = 0 is the top of the speed slider, which gives full forward speed 1.0.
		touch(motion, R.id.speed, ACTION_DOWN, 10, 0);
		console.await("[NAO] motion: forward=1.0 side=0.0 theta=0.0");
		// Releasing the slider stops the walk through the release path.
		touch(motion, R.id.speed, ACTION_UP, 10, 0);
		console.await("[NAO] stop motion");
	}

	@Test
	public void reglerColourButtonSetsTheColour() throws Exception {
		regler(R.id.menu_led, LedActivity.class).findViewById(R.id.yellow).performClick();
		console.await("[NAO] setLEDcolor " + Color.YELLOW);
	}

	@Test
	public void reglerPinchApartOpensTheHand() throws Exception {
		View pinch = regler(R.id.menu_arms, ArmsActivity.class).findViewById(R.id.pinchL);
		pinch.dispatchTouchEvent(fingers(ACTION_DOWN, 50));
		// The action carries pointer index 1 in its index bits, so the second finger goes down at
		// x = 60 next to the first at 50.
		pinch.dispatchTouchEvent(fingers(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 50, 60));
		// The fingers move from 10 apart to 100 apart, a spread that must open the left hand.
		pinch.dispatchTouchEvent(fingers(ACTION_MOVE, 20, 120));
		pinch.dispatchTouchEvent(fingers(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 20, 120));
		pinch.dispatchTouchEvent(fingers(ACTION_UP, 20));
		console.await("[NAO] setLeftHand open");
	}

	@Test
	public void buttonsWalkAndTiltPadTurnsTheHead() throws Exception {
		Activity a = connect(2, ButtonActivity.class);
		a.findViewById(R.id.forward).performClick();
		// The forward button walks at half speed, 0.5, with no side or turn part.
		console.await("[NAO] motion: forward=0.5 side=0.0 theta=0.0");

		SensorManager sensors = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Adds the sensor before the press, so the pad's press can find an accelerometer to listen
		// to.
		shadowOf(sensors).addSensor(accelerometer);
		touch(a, R.id.gyroHead, ACTION_DOWN, 10, 10);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {-2, 3, 9.8f}).build());
		// Advances the main looper half a second so the pad's timed update can send the head
		// position.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// factor -x/4 = 0.5 gives yaw 2.0857 * 0.5; -y/6 = -0.5 gives pitch 0.25 * 1.1869 - 0.672
		console.await("[NAO] setHeadPosition Yaw:1.04285 Pitch:-0.375275");

		touch(a, R.id.gyroHead, ACTION_UP, 10, 10);
		// Releasing the pad must unregister its sensor listener.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		console.settle();
		int seen = console.text().length();
		// With the pad released, a further 1.5 seconds of looper time must bring no more head
		// commands; only text printed after this point is checked.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		console.settle();
		assertFalse(console.text().substring(seen).contains("setHeadPosition"));
		touch(a, R.id.gyroHead, ACTION_DOWN, 10, 10);
		touch(a, R.id.gyroHead, ACTION_CANCEL, 10, 10); // a cancelled press ends like a release
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void allTogetherOpensTheLeftHand() throws Exception {
		connect(3, AllTogetherActivity.class).findViewById(R.id.openL).performClick();
		console.await("[NAO] setLeftHand open");
	}

	@Test
	public void backThenYesReturnsAndDisconnects() {
		Activity a = connect(2, ButtonActivity.class);
		// Stops the connection screen as if it were covered by the button screen, so restarting it
		// later runs onResume again.
		connection.pause().stop();
		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		connection.restart().start().resume();
		ShadowLooper.idleMainLooper();
		// Resuming the connection screen after the confirmed Back disconnects the robot.
		assertFalse(NaoContext.getInstance().isConnected());
	}
}
