/*
 * Task that builds an archive and then reports the outcome. execute constructs an Archiver from
 * the summary path, the options and the archive path. setProgress then checks whether the archive
 * file exists and does one of three things: shows a failure warning, opens the archive as a
 * summary report, or shows a success message. That check reads the file system, so it is
 * meaningful only after execute has run.
 */
package ui.archive2;

import com.ellarel.frank.frameworks.ArchiveOptions;
import com.ellarel.frank.frameworks.Archiver;

import java.io.File;

import javax.swing.JOptionPane;

import ui.analyzer.config.AppContext2;
import ui.frmwork.Task;
import ui.utils.env.EnvironmentUtils;
import ui.utils.swing.CustomOptionPane;

public class PriveLioTask implements Task {
	private final File summaryDir;
	private final File archiveFile;
	private final ArchiveOptions options;
	private final boolean openAfterCreate;

	PriveLioTask(File summaryDir, File archiveFile, ArchiveOptions options, boolean openAfterCreate) {
		this.summaryDir = summaryDir;
		this.archiveFile = archiveFile;
		this.options = options;
		this.openAfterCreate = openAfterCreate;
	}

	@Override
	public String getTitle() {
		return "Archive Summary";
	}

	@Override
	public String getMessage() {
		return "Archiving Summary...";
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		// If any input is null, both execute and setProgress do nothing.
		if (summaryDir == null || options == null || archiveFile == null)
			return;

		new Archiver(summaryDir.toPath(), options, archiveFile.toPath());
	}

	@Override
	public void setProgress(int progress) {
		if (summaryDir == null || options == null || archiveFile == null)
			return;

		// Display result dialog
		if (!archiveFile.exists()) {
			CustomOptionPane.showTextDialog(
					AppContext2.getParentWindow(),
					String.format("Archive failed: %s", archiveFile),
					"Archive Summary",
					JOptionPane.WARNING_MESSAGE);
		} else if (openAfterCreate) {
			EnvironmentUtils env = new EnvironmentUtils(false);
			AppContext2.openSummaryReport(archiveFile, env);
		} else {
			CustomOptionPane.showTextDialog(
					AppContext2.getParentWindow(),
					String.format("Archive successful: %s", archiveFile),
					"Archive Summary",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
