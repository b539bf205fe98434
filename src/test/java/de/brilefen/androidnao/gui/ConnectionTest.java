/*
 * Runs the connection screen under Robolectric and checks what each way of connecting does to the
 * shared robot list and the connection. The list view and NaoContext's robot list must stay the
 * same length. Only a robot that was actually reached gets added, and connecting again to an
 * already listed IP and port reuses its entry. Resuming the screen disconnects, which the tests
 * use to return to an unconnected state between connects.
 */
package de.brilefen.androidnao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.gui.activity.ConnectionActivity;
import de.brilefen.androidnao.gui.activity.MainMenuActivity;
import de.brilefen.androidnao.lib.nao.NaoPosture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
	Console console;
	ActivityController<ConnectionActivity> controller;
	ConnectionActivity activity;

	@Before
	public void setUp() {
		console = new Console();
		// setup() resumes the screen, so its onResume disconnect runs here too; idling then runs
		// any posted work.
		controller = Robolectric.buildActivity(ConnectionActivity.class).setup();
		ShadowLooper.idleMainLooper();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		NaoContext.getInstance().disconnect();
		console.close();
	}

	private void tapDemo() {
		ListView robots = (ListView) activity.findViewById(R.id.robots);
		// Position 0 is the first listed robot, which these tests expect to be the Demo robot.
		robots.performItemClick(robots.getChildAt(0), 0, 0);
	}

	@Test
	public void tapOnDemoConnectsAndOpensTheMainMenu() {
		tapDemo();
		assertTrue(NaoContext.getInstance().isConnected());
		assertEquals("Demo", NaoContext.getInstance().getNaoController().getNaoRoboter().name);
		// The default spinner choice is not "button" or "alltogether", so the fragment starts the
		// main menu.
		assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private void type(String ip, String port) {
		((EditText) activity.findViewById(R.id.ip)).setText(ip);
		((EditText) activity.findViewById(R.id.port)).setText(port);
		// The connect button matches the typed IP and port against the list first, and builds a
		// new robot only if nothing matches.
		activity.findViewById(R.id.connect).performClick();
	}

	private void assertListed(int count) {
		// Checks both lists: a robot added to NaoContext but not to the adapter, or the reverse,
		// would fail here.
		assertEquals(count, NaoContext.getInstance().getRobots().size());
		assertEquals(count, ((ListView) activity.findViewById(R.id.robots)).getCount());
	}

	@Test
	public void badPortShowsTheErrorAndStays() {
		int known = NaoContext.getInstance().getRobots().size();
		type("nao.local", "abc");
		// The failed connect shows its exception message in a toast and returns before any
		// activity is started.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("port is not a number"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// the robot that was not reached is not listed
		assertListed(known);
		// coming back after the failed connect does not fail
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void emptyIpIsTheDemoAndAReachedRobotIsListedOnce() {
		int known = NaoContext.getInstance().getRobots().size();
		// An empty IP matches a listed robot with an empty IP whatever the port, so this reuses
		// the Demo entry and adds nothing.
		type("", "");
		assertEquals("Demo", NaoContext.getInstance().getNaoController().getNaoRoboter().name);
		assertListed(known);
		for (int i = 0; i < 2; i++) {
			// Resuming disconnects the previous connection, so each round starts unconnected.
			controller.pause().resume();
			type("localhost", "9559");
			assertTrue(NaoContext.getInstance().isConnected());
			// The first round adds "localhost" after it has been reached. The second matches that
			// entry by IP and port, so the count stays at one more.
			assertListed(known + 1);
		}
	}

	@Test
	public void comingBackLowersAStandingRobotAndDisconnects() throws Exception {
		tapDemo();
		// Stops the screen as if the main menu covered it; restarting and resuming it then runs
		// the disconnect in onResume.
		controller.pause().stop();
		NaoContext.getInstance().getNaoController().setPosture(NaoPosture.Stand);
		controller.restart().start().resume();
		ShadowLooper.idleMainLooper();
		// Disconnecting a standing Demo robot first sends it to SitCrouch, then the connection is
		// gone.
		console.await("[NAO] set posture to SitCrouch");
		assertFalse(NaoContext.getInstance().isConnected());
	}
}
