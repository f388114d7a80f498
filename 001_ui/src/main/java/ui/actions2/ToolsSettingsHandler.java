package ui.actions2;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.commands.CommandHandler;
import ui.nav.section.OptionsDialog;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.ContentView;

public class ToolsSettingsHandler extends CommandHandler {

	/**
	 * Shared by every handler instance; only one settings dialog exists at a time.
	 */
	private static OptionsDialog toolsDialog;
	private String tabName;

	// Command Handler
	public ToolsSettingsHandler(ContentView contentView) {
		super(contentView);
	}

	/**
	 * Constructor for specifying the initial page to show.
	 */
	public ToolsSettingsHandler(ContentView contentView, String tabName) {
		this(contentView);
		this.tabName = tabName;
	}

	public static void disposeDialog() {
		if (toolsDialog != null) {
			toolsDialog.cleanup();
		}
		toolsDialog = null;
	}

	@Override
	public boolean isEnabled() {
		return isApplicable();
	}

	@Override
	public boolean isApplicable() {
		return AppEnvironment.isAnalyzerAlias();
	}

	@Override
	public void run() {
		SwingUtilities.invokeLater(() -> {
			showSettings();
		});
	}

	private void showOrCreateDialog() {
		ProjectWindow projectWindow = UiActions.getStatusBar();
		// In Tcl script mode a new dialog is always built instead of reusing the old one.
		if (toolsDialog == null || AppEnvironment.isTclScriptMode()) {
			createDialog(projectWindow);
			return;
		}
		// A dialog made for another ProjectWindow cannot be reused. Unsaved changes are either
		// saved or discarded before it is closed and built again.
		if (toolsDialog.getProjectWindow() != projectWindow) {
			// The dialog belongs to another ProjectWindow, so it is closed and recreated
			if (toolsDialog.isVisible() && toolsDialog.getApplyButton().isEnabled()) {
				toolsDialog.toFront();
				int returnCode = CustomOptionPane.showTypedDialog(toolsDialog,
						"There are unsaved changes.\n Do you want to save your changes?",
						"Save Settings",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (returnCode == JOptionPane.YES_OPTION) {
					toolsDialog.getSaveButton().doClick();
				} else {
					// Discard the changes in the existing dialog
					toolsDialog.getDiscardButton().doClick();
				}
			}
			toolsDialog.closeDialog();
			createDialog(projectWindow);
		} else {
			// Just refresh the pages in the existing dialog
			toolsDialog.refreshPages();
		}
	}

	private void createDialog(Component parent) {
		ProjectWindow projectWindow = UiActions.getStatusBar();
		// Must create the Dialog after disposing
		disposeDialog();
		toolsDialog = new OptionsDialog(parent, projectWindow, AppEnvironment.getAppName() +
			" Settings", projectWindow.getCommandTarget());
	}

	/**
	 * Gives access to the OptionsDialog.
	 *
	 * If create==true, a new OptionsDialog is created when none exists (always in Tcl script mode),
	 * otherwise the current OptionsDialog, or an open one of the main frame, is returned.
	 */
	public OptionsDialog getDialog(boolean create) {
		ProjectWindow projectWindow = UiActions.getStatusBar();
		if (create) {
			if (AppEnvironment.isTclScriptMode()) {
				disposeDialog();
			}
			if (toolsDialog == null) {
				// Create a new OptionsDialog
				createDialog(projectWindow);
			}
		} else if (toolsDialog == null) {
			for (Dialog dialog : SwingUtils.getChildDialogs(projectWindow.getMainFrame())) {
				if (dialog instanceof OptionsDialog)
					return (OptionsDialog) dialog;
			}
		}
		return toolsDialog;
	}

	/**
	 * Gives access to the OptionsDialog.
	 *
	 * This method will force a new OptionsDialog to be created for the specified parent.
	 */
	public OptionsDialog createDialogFor(Component parent) {
		createDialog(parent);
		return toolsDialog;
	}

	@Override
	public String getName() {
		return "FrankToolsSettings";
	}

	@Override
	public boolean isSelectionRequired() {
		return false;
	}

	/**
	 * An open dialog is only brought forward and switched to the requested tab, never rebuilt.
	 */
	private void showSettings() {
		//Make sure that the dialog isn't already open.
		for (Dialog d : SwingUtils.getChildDialogs(UiActions.getStatusBar().getMainFrame()))
			if (d instanceof OptionsDialog) {
				if (tabName != null) {
					((OptionsDialog) d).selectPathInTree(tabName);
				}
				d.toFront();
				return;
			}
		showOrCreateDialog();
		toolsDialog.showDialog();
		if (tabName != null) // select the requested tab
			toolsDialog.selectPathInTree(tabName);
	}
}
