/*
 * Closes all sources on the Event Dispatch Thread, enabled only while a source set exists and
 * lists at least one file. It applies only with a status bar and current project present.
 */
package ui.actions.close;

import javax.swing.SwingUtilities;

import ui.commands.CommandHandler;
import ui.analyzer.config.AppContext2;
import ui.data.design.SourceSet;
import ui.utils.UiActions;
import ui.utils.collections.CollectionUtils;
import ui.views.ContentView;

public class CloseAllSourcesHandler extends CommandHandler {

	public CloseAllSourcesHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		SourceSet sourceSet = AppContext2.getSourceSet();
		// A null source set counts as nothing to close, so the command is disabled rather than
		// failing.
		return (sourceSet != null && CollectionUtils.hasElements(sourceSet.getFiles()));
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
		SwingUtilities.invokeLater(() -> {
			AppContext2.closeAllSources();
		});
	}

	@Override
	public String getName() {
		return "CloseAllSourcesHandler";
	}
}
