/*
 * Runs the main menu screen on the Demo robot, both on a phone layout and on a large landscape one
 * with a detail pane. setUp connects before building the activity, because the fragment reads the
 * robot's values while resuming. On the phone layout each entry must start its own activity. On
 * the landscape layout each entry must replace the fragment in the detail pane and start nothing.
 * The last test checks that Back asks before finishing the screen.
 */
package de.brilefen.androidnao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.gui.activity.*;
import de.brilefen.androidnao.gui.fragment.categorie.*;
import de.brilefen.androidnao.lib.nao.NaoController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * The entries in menu order. The screens and panes arrays in the tests must follow this same
	 * order, index for index.
	 */
	static final int[] ENTRIES = { R.id.menu_head, R.id.menu_led, R.id.menu_foots, R.id.menu_body, R.id.menu_arms };
	Console console;
	ActivityController<MainMenuActivity> controller;
	MainMenuActivity activity;

	@Before
	public void setUp() throws Exception {
		console = new Console();
		// Must come before building the activity: the fragment's refresh on resume asks the
		// current controller for name, battery, sound and posture.
		NaoContext.getInstance().connect(new NaoRobot("Demo", "", ""));
		controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		ShadowLooper.idleMainLooper();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		NaoContext.getInstance().disconnect();
		console.close();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Class<?> detail() {
		// Idling lets the pending fragment transaction commit, so the lookup sees the pane's
		// current fragment.
		ShadowLooper.idleMainLooper();
		// Throws if the frame holds no fragment, so it is only used on the landscape layout.
		return activity.getSupportFragmentManager().findFragmentById(R.id.detail_frame).getClass();
	}

	@Test
	public void phoneShowsTheRobotAndEntriesOpenTheirScreens() {
		NaoController nao = NaoContext.getInstance().getNaoController();
		assertEquals("Demo", text(R.id.name));
		assertEquals("Battery: " + nao.getBatteryLevel() + "%", text(R.id.battery));
		assertEquals("Sound: " + nao.getSoundLevel() + "%", text(R.id.sound));
		// The Demo robot reports SitCrouch before anything has changed its posture.
		assertEquals("Posture: SitCrouch", text(R.id.posture));
		// The phone layout has no detail frame, which is what sends entry clicks to separate
		// activities.
		assertNull(activity.findViewById(R.id.detail_frame));
		Class<?>[] screens = { HeadActivity.class, LedActivity.class, MotionActivity.class, PostureActivity.class, ArmsActivity.class };
		for (int i = 0; i < ENTRIES.length; i++) {
			activity.findViewById(ENTRIES[i]).performClick();
			// getNextStartedActivity takes the intent out of the queue, so each loop round sees
			// only the intent from its own click.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	@Config(qualifiers = "large-land")
	public void landscapeTabletSwapsTheDetailPane() {
		// Before any entry is chosen, the pane shows the posture fragment.
		assertEquals(PostureFragment.class, detail());
		Class<?>[] panes = { HeadFragment.class, LedFragment.class, MotionFragment.class, PostureFragment.class, ArmControlFragment.class };
		for (int i = 0; i < ENTRIES.length; i++) {
			activity.findViewById(ENTRIES[i]).performClick();
			assertEquals(panes[i], detail());
		}
		// No entry on the tablet started an activity; all five only swapped the pane.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void postureChosenInTheDetailPaneShowsInTheMenu() throws Exception {
		// Searches within the detail frame, so the click reaches the posture fragment's Sit button
		// rather than a view with the same id elsewhere.
		activity.findViewById(R.id.detail_frame).findViewById(R.id.sit).performClick();
		console.await("[NAO] set posture to Sit");
		// the click's refresh ran before the command; the next refresh shows the new posture
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals("Posture: Sit", text(R.id.posture));
	}

	@Test
	public void backAsksBeforeDisconnecting() {
		// The first Back only shows the dialog; the activity must not finish until the user
		// confirms.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Disconnect robot?", shadowOf(dialog).getMessage().toString());
		// The negative button dismisses the dialog and keeps the screen and its connection.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// The positive button finishes the activity; per ConnectionFragment, the disconnect
		// follows when the connection screen resumes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
