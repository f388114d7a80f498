package ui.frmwork.tracker;

import java.awt.Component;

import javax.swing.JFrame;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;

/**
 * Asks for the HEAD folder of the sources whose resource keys the test coverage is computed for.
 */
class SourceRefreshDialog extends ui.boards.widgets.BaseDialog {

	// The application framework.
	final TestTracker tracker;

	// The field of the HEAD folder.
	final FileChooserField pathField;

	/**
	 * The field is built by the caller; the dialog only lays it out, and its path is read from the
	 * field.
	 */
	SourceRefreshDialog(TestTracker ptracker, JFrame frame, String title, FileChooserField ppathField) {
		super(frame, title);
		tracker = ptracker;
		pathField = ppathField;
	}

	@Override
	protected Component createContent() {
		FormBuilder form = new FormBuilder(true);
		// The form holds a single row: the folder field, stretched to the width.
		form.addComponentRow(0, 0, pathField, true);
		return form;
	}
}
