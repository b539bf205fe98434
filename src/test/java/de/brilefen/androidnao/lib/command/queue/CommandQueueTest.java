package de.brilefen.androidnao.lib.command.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedColorCommand;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedIntensityCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandQueueTest {

	@Test
	public void onlyTheNewestCommandOfAnActionRunsAndTheWorkerDrainsAfterStop() throws Exception {
		Console console = new Console();
		NaoContext.getInstance().connect(new NaoRobot("Demo", "", ""));
		try {
			CommandQueue queue = new CommandQueue(RuntimeEnvironment.getApplication());
			queue.isRunning = true; // takes commands; no worker has picked any up yet
			queue.addCommand(new ChangeLedColorCommand(1));
			queue.addCommand(new ChangeLedColorCommand(2));
			queue.addCommand(new ChangeLedIntensityCommand(40));
			queue.addCommand(new ChangeLedColorCommand(3));
			queue.stop();
			queue.addCommand(new ChangeLedColorCommand(4)); // stopped: dropped
			new CommandQueueWorkerThread(queue).run(); // returns once the queue is empty
			String out = console.text();
			assertTrue(out, out.contains("[NAO] setLEDintensity 40.0%") && out.contains("[NAO] setLEDcolor 3"));
			assertFalse(out, out.matches("(?s).*setLEDcolor [124].*"));
			assertEquals(0, queue.queue.size());
		} finally {
			NaoContext.getInstance().disconnect();
			console.close();
		}
	}
}
