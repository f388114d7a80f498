package ui.b.appdetail;

import javax.swing.JScrollPane;

import ui.TclConsole;
import ui.data.tclapp.TclAppRegistry;
import ui.utils.pages.PagePanel;
import ui.utils.swing.CustomOptionPane;
import ui.views.workspace.DialogOwner;

/**
 * Helpers of the app detail pages: running an app and finding the page panel of a list value.
 */
public class IpStatusPanel {

	/**
	 * Static helpers only; no instance is made.
	 */
	private IpStatusPanel() {
	}

	/**
	 * Loads the app into the Tcl interpreter of the workspace, so that its procs can be called.
	 * An app that is not installed is not run: the user is told so.
	 */
	public static void run(String appName, DialogOwner workspace) {
		if (appName == null) {
			return;
		}
		// An app missing from the registry's names is reported and not loaded.
		if (!TclAppRegistry.getAppNames().contains(appName)) {
			// With no workspace, the dialog has no parent component.
			CustomOptionPane.showTextDialog(workspace != null ? workspace.getParentComponent() : null,
					TclAppRegistry.formatName(appName, true) + " is not installed. Install it before running it.",
					"Run Application", javax.swing.JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		TclConsole.getConsole().evaluate("tclapp::load_apps " + appName);
		// Marked loaded right after the command is handed to the console; the command's result is
		// not checked here.
		TclAppRegistry.setLoaded(appName, true);
	}

	/**
	 * The page panel that a list value is or holds (directly or as the view of a scroll pane);
	 * null when it has none.
	 */
	public static PagePanel getPagePanel(Object value) {
		if (value instanceof PagePanel) {
			return (PagePanel) value;
		}
		// A scroll pane counts only when its viewport's view is itself a page panel.
		if (value instanceof JScrollPane && ((JScrollPane) value).getViewport().getView() instanceof PagePanel) {
			return (PagePanel) ((JScrollPane) value).getViewport().getView();
		}
		return null;
	}
}
