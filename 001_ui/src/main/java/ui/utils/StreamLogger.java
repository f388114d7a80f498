/*
 * Runnable that copies each line of an input stream to AppEnvironment.printLine as the prefix, a
 * space and the line, until the stream ends. A read error prints the stack trace and stops the
 * copying.
 */
package ui.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamLogger implements Runnable
{
	private InputStream input;
	private String prefix;

	public StreamLogger (InputStream input,
		String prefix)
	{
		this.input = input;
		this.prefix = prefix;
	}

	public void run()
	{
		try {
			InputStreamReader inputReader = new InputStreamReader(input);
			BufferedReader bufferedReader = new BufferedReader (inputReader);
			String line;

			while ((line = bufferedReader.readLine()) != null) {
				AppEnvironment.printLine (String.format ("%s %s", prefix, line));
			}
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
