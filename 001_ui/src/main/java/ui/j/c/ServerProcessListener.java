package ui.j.c;

import com.sigasi.lcm.IProcessManagerListener;
import com.sigasi.lcm.JavaProcess;

import ui.utils.AppEnvironment;

/**
 * Hears the start and the end of the language server's process, and notes them in the log.
 */
class ServerProcessListener implements IProcessManagerListener {

	@Override
	public void processStateChanged(JavaProcess process) {
		// Only logs the process as its string form; the server's state is left as it is.
		AppEnvironment.log("Language server process: " + process);
	}
}
