package ui.console.report;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ui.utils.AppEnvironment;

/**
 * Thread to read streams and send to the console
 */
class ConsoleStreamReader implements Runnable {

	private InputStream inputStream;
	final ConsoleReport report;

	/**
	 * Console output reader
	 * @param report - containing report for text
	 * @param input - stream to read
	 */
	public ConsoleStreamReader(ConsoleReport report, InputStream input) {
		this.report = report;
		this.inputStream = input;
	}

	@Override
	public void run() {
		// Closing the reader also closes the stream, at end of input or on error. Decoding uses
		// the platform default charset.
		try (
		    InputStreamReader isr = new InputStreamReader(inputStream);
		    ) {
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			// readLine strips line terminators. The view adds one newline back per line.
			while ( ( line = br.readLine()) != null) {
				report.appendLine(line);
			}
		} catch (IOException e) {
			// An IO error ends reading; it is only logged.
			AppEnvironment.logError(e);
		}
	}


}
