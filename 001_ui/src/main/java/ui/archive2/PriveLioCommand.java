/*
 * Command handler that opens the archive summary dialog. It cannot run concurrently and is
 * available only while the report store is ready.
 */
package ui.archive2;

import ui.binarycontainer.FileInfo;
import ui.commands.CommandHandler;
import ui.analyzer.config.AppContext2;
import ui.views.ContentView;

public class PriveLioCommand extends CommandHandler {

	private FileInfo summary;

	public PriveLioCommand(ContentView host) {
		this(host, null);
	}

	public PriveLioCommand(ContentView host, FileInfo info) {
		super(host);
		this.summary = info;
	}

	@Override
	protected void run() {
		// Opens the dialog with no preselected summary, so the dialog falls back to the combo's
		// first listed summary.
		PriveLioDialog.show(null);
	}

	@Override
	public String getHandlerName() {
		return "PriveLioFileHandler";
	}

	public boolean canRunConcurrently() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		boolean superRes = super.isAvailable();
		if (superRes == false) {
			return false;
		}
		return AppContext2.getReportStore().isReady();
	}
}
