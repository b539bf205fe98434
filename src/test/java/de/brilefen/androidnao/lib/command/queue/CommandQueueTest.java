/*
 * Tests the command queue on the Demo robot, whose calls print lines starting with "[NAO]". The
 * first test fills the queue with no worker thread running. It expects only the newest command per
 * action to survive, commands added after stop to be dropped, and a worker run on the test thread
 * to empty the queue. The second test runs the real worker against 100000 distinct commands and
 * counts that each one ran.
 */
package de.brilefen.androidnao.lib.command.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.brilefen.androidnao.Console;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedColorCommand;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedIntensityCommand;
import de.brilefen.androidnao.lib.command.nao.type.NaoCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CommandQueueTest {

	@Test
	public void onlyTheNewestCommandOfAnActionRunsAndTheWorkerDrainsAfterStop() throws Exception {
		Console console = new Console();
		NaoContext.getInstance().connect(new NaoRobot("Demo", "", ""));
		try {
			CommandQueue queue = new CommandQueue(RuntimeEnvironment.getApplication());
			// Nothing is started, so all four commands stay queued until the worker run below.
			queue.isRunning = true; // takes commands; no worker has picked any up yet
			queue.addCommand(new ChangeLedColorCommand(1));
			queue.addCommand(new ChangeLedColorCommand(2));
			queue.addCommand(new ChangeLedIntensityCommand(40));
			// Colour 3 is expected to replace colours 1 and 2 because they share an action, while
			// the intensity command is a different action and keeps its place.
			queue.addCommand(new ChangeLedColorCommand(3));
			queue.stop();
			queue.addCommand(new ChangeLedColorCommand(4)); // stopped: dropped
			// run is called directly instead of start, so all of its output exists before the
			// assertions read it.
			new CommandQueueWorkerThread(queue).run(); // returns once the queue is empty
			String out = console.text();
			assertTrue(out, out.contains("[NAO] setLEDintensity 40.0%") && out.contains("[NAO] setLEDcolor 3"));
			// (?s) lets .* span line breaks, so no line may print colour 1, 2 or 4.
			assertFalse(out, out.matches("(?s).*setLEDcolor [124].*"));
			assertEquals(0, queue.queue.size());
		} finally {
			NaoContext.getInstance().disconnect();
			console.close();
		}
	}

	@Test
	public void noCommandIsLostWhileTheWorkerTakesOthers() throws Exception {
		CommandQueue queue = new CommandQueue(RuntimeEnvironment.getApplication());
		AtomicInteger ran = new AtomicInteger();
		PrintStream out = System.out;
		// Hides the log output during the flood; the old stream is put back before the assertion.
		System.setOut(new PrintStream(new ByteArrayOutputStream())); // 100000 log lines
		queue.start();
		for (int i = 0; i < 100000; i++) {
			// Each command has its own action name, so none replaces another and all 100000 must
			// run.
			queue.addCommand(new NaoCommand<Object>("test", "action" + i) { // all different: each runs
				public void execute() {
					ran.incrementAndGet();
				}
			});
			// Waits while more than 20 commands are queued, so the test adds commands only as fast
			// as the worker takes them.
			while (i > 0 && queue.queue.size() > 20) { // the worker is busy: add as fast as it takes
				Thread.yield();
			}
		}
		queue.stop();
		// Waits at most 20 seconds; if the worker has not finished by then, the count falls short
		// and the test fails instead of hanging.
		queue.worker_thread.join(20000);
		System.setOut(out);
		assertEquals(100000, ran.get());
	}
}
