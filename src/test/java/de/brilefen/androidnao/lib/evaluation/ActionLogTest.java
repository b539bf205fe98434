/*
 * Runs the same LED switch command twice on the Demo robot within one wall-clock second. It
 * expects the action log line to come before the robot line, the log line to appear once, and the
 * robot line to appear twice.
 */
package de.brilefen.androidnao.lib.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.led.SwitchLedCommand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionLogTest {
	/**
	 * JUnit makes a new instance per test, so each test has its own Console, and tearDown closes
	 * it.
	 */
	Console console = new Console();

	@After
	public void tearDown() {
		NaoContext.getInstance().disconnect();
		console.close();
	}

	@Test
	public void aCommandIsLoggedBeforeItRunsAndARepeatWithinASecondOnce() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		NaoContext.getInstance().connect(new NaoRobot("Demo", "", ""));
		// both runs fall into the same second
		while (System.currentTimeMillis() % 1000 > 500) {
			Thread.sleep(10);
		}
		CommandExecutor.execute(c, new SwitchLedCommand(true));
		CommandExecutor.execute(c, new SwitchLedCommand(true));

		String text = console.text();
		// The log line holds date;time;led;switch;1.0, and the robot line must follow it directly.
		assertTrue(text.matches("(?s)\\[NAO-LOG\\] \\d{4}-\\d\\d-\\d\\d;\\d\\d:\\d\\d:\\d\\d;led;switch;1\\.0\n\\[NAO\\] setLED on\n.*"));
		// Split with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of matches even when the text ends with one.
		assertEquals(1, text.split("led;switch;1.0", -1).length - 1);
		assertEquals(2, text.split("\\[NAO\\] setLED on", -1).length - 1);
	}
}
