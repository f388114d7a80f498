/*
 * Finds and starts the xsetup program under the install directory's .xinstall folder, as a
 * background task owned by an AddDesignToolsAction. execute tries candidate folders in a fixed
 * order and then launches the program. On Windows it also collects whatever the process writes to
 * its error stream in about its first second. Any error text is kept in errorMessage, and
 * setProgress later shows it in a dialog before running the parent action's onFinish callback.
 */
package ui.views.commands;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JOptionPane;

import ui.data.prefs.AppContext2;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;

/**
 * 
 * Encapsulates the xsetup invocation.
 */
class DesignToolsInstaller extends BackgroundTask {
	final AddDesignToolsAction parentAction;
	/**
	 * Set by execute when the launch throws or the process writes error output; it stays null
	 * otherwise, so setProgress then shows no dialog.
	 */
	String errorMessage;

	DesignToolsInstaller(AddDesignToolsAction parentAction) {
		this.parentAction = parentAction;
	}

	@Override
	public String getTitle() {
		return CommandId.ADD_DESIGN_TOOLS.getText(true);
	}

	@Override
	public String getMessage() {
		return "Invoking Installer...";
	}

	@Override
	public void execute() {
		String instDir = AppContext2.getInstance().getInstallDir();
		String version = AppContext2.getInstance().getVersion();

		String headerFile = instDir + FileUtils2.unixSeparator + ".xinstall"
				+ FileUtils2.unixSeparator + "Vivado_" + version;
		// Candidates are tried in this order: Vivado_<version>, then Vivado_<version>.EA<suffix>,
		// then Vitis_<version> plain, with .EA<suffix>, with .op<suffix>, with .xdf<suffix> and
		// with .xdf. The first path that exists wins, and if none exists headerFile keeps the
		// plain Vivado path.
		if (!FileUtils2.exists(headerFile)) {
			String vivadoTsfm = AppContext2.getInstance().getSuffix();
			String vivadoEAVersion = headerFile + ".EA" + vivadoTsfm;
			if (FileUtils2.exists(vivadoEAVersion)) {
				headerFile = vivadoEAVersion;
			} else {
				String vitisDir = instDir + FileUtils2.unixSeparator + ".xinstall"
						+ FileUtils2.unixSeparator + "Vitis_" + version;
				if (FileUtils2.exists(vitisDir)) {
					headerFile = vitisDir;
				} else if (FileUtils2.exists(vitisDir + ".EA" + vivadoTsfm)) {
					headerFile = vitisDir + ".EA" + vivadoTsfm;
				} else if (FileUtils2.exists(vitisDir + ".op" + vivadoTsfm)) {
					headerFile = vitisDir + ".op" + vivadoTsfm;
				} else if (FileUtils2.exists(vitisDir + ".xdf" + vivadoTsfm)) {
					headerFile = vitisDir + ".xdf" + vivadoTsfm;
				} else if (FileUtils2.exists(vitisDir + ".xdf")) {
					headerFile = vitisDir + ".xdf";
				}
			}
		}
		String installerFile = headerFile + FileUtils2.unixSeparator + "xsetup";
		if (AppEnvironment.isWindows()) {
			String winConsoleFile = installerFile + ".exe";
			ProcessBuilder builder = new ProcessBuilder("cmd", "/c",
					winConsoleFile);
			InputStream errorStream = null;
			try {
				Process process = builder.start();
				// The one-second pause gives the process time to write startup errors before the
				// stream is polled; output written after that is never read.
				Thread.sleep(1000); // 1000 --> 1 second
				Thread.yield();
				errorStream = process.getErrorStream();
				BufferedInputStream bis = new BufferedInputStream(errorStream);
				StringBuilder errorMessages = new StringBuilder(4096);

				// available() counts only bytes that can be read without blocking, so the loop
				// ends as soon as the stream is empty at that moment rather than when the process
				// ends.
				while (bis.available() > 0) {
					byte errMsgBytes[] = new byte[4096];
					// Each pass reads at most 2048 bytes, although the buffer holds 4096.
					int numRead = bis.read(errMsgBytes, 0, 2048);
					if (numRead > 0) {
						String errMsg = new String(errMsgBytes, 0, numRead,
								AppEnvironment.getCharset());
						errorMessages.append(errMsg);
					}
				}
				if (errorMessages.length() > 0) {
					errorMessage = errorMessages.toString();
				}
			} catch (IOException ex) {
				errorMessage = ex.getMessage();
			} catch (InterruptedException ex) {
				// nothing to do
			}
		} else {
			try {
				// On other platforms the process output is not read, so only an exception from
				// exec produces an error message.
				Runtime.getRuntime().exec(installerFile);
			} catch (Exception ex) {
				errorMessage = ex.getMessage();
			}
		}
	}

	@Override
	public void setProgress(int i) {
		// Shows the error dialog over the project view's window only when errorMessage holds text,
		// then runs onFinish if it is set.
		if (StringUtils2.isValid(errorMessage)) {
			CustomOptionPane.showTextDialog(
					parentAction.projectView.getParentWindow(),
					errorMessage,
					CommandId.ADD_DESIGN_TOOLS.getText(true),
					JOptionPane.ERROR_MESSAGE);
		}

		if (parentAction.onFinish != null) {
			parentAction.onFinish.run();
		}
	}
}
