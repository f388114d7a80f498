package ui.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a stream of a child process line by line until it ends, and prints each line with a
 * prefix, so that the process does not block on a full pipe. Run it in a thread of its own.
 */
public class StreamPump implements Runnable {

	private final InputStream stream;
	private final String prefix;

	public StreamPump(InputStream stream, String prefix) {
		this.stream = stream;
		this.prefix = prefix;
	}

	@Override
	public void run() {
		// Closing the reader also closes the child's stream.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, AppEnvironment.getCharset()))) {
			String line;
			// Reading to the end keeps the child's pipe drained. A read error ends the pump, and
			// is logged only as debug.
			while ((line = reader.readLine()) != null) {
				AppEnvironment.printLine(prefix + ": " + line);
			}
		} catch (IOException e) {
			AppEnvironment.debug(e);
		}
	}
}
