package de.brilefen.androidnao;

import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Test helper: copies what the app prints ("[NAO] ...", "[NAOqi] ...", "[NAO-LOG] ...") and waits
 * for a line, running the main looper meanwhile, while the command queue works on its own thread.
 */
public class Console {
	private final PrintStream original = System.out;
	private final StringBuffer text = new StringBuffer();

	public Console() {
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				text.append((char) b);
				original.write(b);
			}
		}, true));
	}

	public String text() {
		return text.toString();
	}

	/**
	 * Waits up to five seconds for a line that contains the fragment, and returns that line.
	 */
	public String await(String fragment) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			for (String line : text().split("\n")) {
				if (line.contains(fragment)) {
					return line;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no line with '" + fragment + "' in:\n" + text());
	}

	/**
	 * Gives the queue time to run whatever is waiting; for checks that something was not sent.
	 */
	public void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
	}

	public void close() {
		System.setOut(original);
	}
}
