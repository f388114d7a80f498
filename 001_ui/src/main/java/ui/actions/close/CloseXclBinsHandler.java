/*
 * Closes all open binary containers through the TordeNex manager, enabled only while one is open.
 * It applies only with a status bar and current project present and needs no selection.
 */
package ui.actions.close;

import ui.commands.CommandHandler;
import ui.analyzer.config.AppContext2;
import ui.utils.UiActions;
import ui.views.ContentView;

public class CloseXclBinsHandler extends CommandHandler {

	public CloseXclBinsHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		return AppContext2.getTordeNexManager().hasOpenXclBins();
	}

	@Override
	protected void run() {
		AppContext2.getTordeNexManager().closeAllXclBins();
	}

	@Override
	public String getName() {
		return "CloseXclBins";
	}

	@Override
	public boolean isApplicable() {
		return super.isApplicable() && UiActions.getStatusBar() != null &&
			UiActions.getCurrentProject() != null;
	}

	@Override
	public boolean isSelectionRequired() {
		return false;
	}
}
