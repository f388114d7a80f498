/*
 * Closes all report tabs and then saves preferences, enabled only while the report tabs hold at
 * least one file. It applies only with a status bar and current project present.
 */
package ui.actions.close;

import javax.swing.SwingUtilities;

import ui.commands.CommandHandler;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.utils.UiActions;
import ui.utils.collections.CollectionUtils;
import ui.views.ContentView;

public class CloseAllReportTabsHandler extends CommandHandler {

	public CloseAllReportTabsHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		return CollectionUtils.hasElements(AppContext2.getReportTabs().getFiles());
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

	@Override
	public void run() {
		// Both steps share one Event Dispatch Thread task, so preferences are saved only after the
		// tabs have been closed.
		SwingUtilities.invokeLater(() -> {
			AppContext2.closeAllReportTabs();
			RecentFilesManager.savePreferences(true);
		});
	}

	@Override
	public String getName() {
		return "CloseAllReportTabs";
	}
}
