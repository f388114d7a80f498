package ui.cluster.config;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.boards.settings.SettingsContext;
import ui.settings.pages.LsfConfigPage;
import ui.settings.pages.RemoteHostsPage;
import ui.utils.ActionUtils;

/**
 * The settings dialog as it opens from a window or another dialog, when the settings are not
 * merged into the settings view: the settings of the project of that window and of the tool.
 */
public class SettingsDialog extends SettingsContext {

	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Settings";

	/** The name of the page of the display settings. */
	private static final String DISPLAY_PAGE = "Display";

	/**
	 * The window is both the parent of the dialog and the project window whose pages are shown.
	 */
	public SettingsDialog(ProjectWindow window) {
		super(window, window, TITLE, null);
	}

	/**
	 * A dialog over any component; the pages of a project are shown when the component belongs to
	 * a project window.
	 */
	public SettingsDialog(Component parent) {
		// A null parent gives no project window, so no project pages are shown.
		super(parent, parent != null ? ProjectWindow.findProjectWindow(parent) : null, TITLE, null);
	}

	/**
	 * Opens the settings dialog over the active window.
	 */
	public static void showSettings() {
		ProjectWindow window = ActionUtils.getActiveFrame();
		// The cast selects the Component constructor, which accepts a null parent.
		SettingsDialog dialog = window != null ? new SettingsDialog(window) : new SettingsDialog((Component) null);
		dialog.showDialog();
	}

	/**
	 * Commits the edit in progress in the control that has the focus, a table cell or a formatted
	 * field, so that the pages store the value that the user sees.
	 */
	public static void beforeApply() {
		Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (focusOwner == null)
			return;
		// The focus may sit in a cell's editor component rather than the table, so the enclosing
		// table is looked up too.
		JTable table = focusOwner instanceof JTable ? (JTable) focusOwner
				: (JTable) SwingUtilities.getAncestorOfClass(JTable.class, focusOwner);
		// Stopping the edit writes the cell's value to the model before the pages read it.
		if (table != null && table.isEditing())
			table.getCellEditor().stopCellEditing();
		if (focusOwner instanceof JFormattedTextField) {
			try {
				((JFormattedTextField) focusOwner).commitEdit();
			} catch (ParseException e) {
				// The field keeps its last valid value.
			}
		}
	}

	public void selectDisplayPage() {
		selectTab(DISPLAY_PAGE);
	}

	public void selectRemoteHostsPage() {
		selectTab(RemoteHostsPage.TITLE);
	}

	public void selectLsfPage() {
		selectTab(LsfConfigPage.NAME);
	}

	/**
	 * Whether showDialog waits until the dialog closes; the dialog must not be showing.
	 */
	public void setBlockingMode(boolean blocking) {
		setModal(blocking);
	}
}
