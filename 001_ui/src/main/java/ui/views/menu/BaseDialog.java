package ui.views.menu;

import java.awt.Component;

import ui.boards.widgets.DialogOption;

/**
 * The dialogs of the schematic menu that write or read a file (save as PDF, export, import): a
 * dialog of the widgets' BaseDialog whose confirmation ends in saveFile, which the subclass
 * overrides to do its work and then calls to close the dialog confirmed.
 */
public class BaseDialog extends ui.boards.widgets.BaseDialog {

	public BaseDialog(Component parent, String title) {
		super(parent, title);
	}

	public BaseDialog(Component parent, String title, boolean modal) {
		super(parent, title, modal);
	}

	public BaseDialog(Component parent, String title, DialogOption option) {
		super(parent, title, option);
	}

	public BaseDialog(Component parent, String title, boolean modal, DialogOption option) {
		super(parent, title, modal, option);
	}

	/** The last step of the confirmation: the file is written (see saveFile). */
	@Override
	protected void generateReport() {
		// Confirmation goes through saveFile, so a subclass's override does its work before the
		// dialog closes.
		saveFile();
	}

	/** Writes what a save dialog saves; the dialog then closes confirmed. */
	public void saveFile() {
		// An override calls super.saveFile() once its file is written; without that call the
		// selection is never confirmed.
		confirmSelection();
	}
}
