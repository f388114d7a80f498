/*
 * Shows or hides the main navigator area of the status bar's ProjectWindow. It applies in Vitis
 * Analyzer mode with a project loaded and is enabled only while a design view exists.
 */
package ui.actions2;

import ui.ProjectWindow;
import ui.commands.CommandHandler;
import ui.analyzer.config.AppContext2;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.views.ContentView;

public class ToggleNavigatorHandler extends CommandHandler {

	public ToggleNavigatorHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		return UiActions.getDesignView() != null;
	}

	@Override
	public boolean isApplicable() {
		return AppEnvironment.isVitisAnalyzerMode() && AppContext2.getProject() != null;
	}

	@Override
	public boolean isSelectionRequired() {
		return false;
	}

	@Override
	public void run() {
		ProjectWindow current = UiActions.getStatusBar();
		// Flips the current visibility: a visible main area is hidden, a hidden one is shown.
		if (current.isMainVisible()) {
			current.setMainVisible(false);
		} else {
			current.setMainVisible(true);
		}
	}

	@Override
	public String getName() {
		return "FrankToggleNavigatorView";
	}
}
