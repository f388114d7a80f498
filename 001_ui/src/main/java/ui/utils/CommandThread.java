/*
 * Starts the buffer's text as an operating-system process from a separate thread.
 */
package ui.utils;

import java.io.IOException;

class CommandThread extends Thread {
	final StringBuffer cmd;
	CommandThread(StringBuffer cmd) {
		this.cmd = cmd;
	}
	public void run() {
		try {
			Runtime.getRuntime().exec(cmd.toString());
		} catch (IOException ex) {
		}
	}
}
