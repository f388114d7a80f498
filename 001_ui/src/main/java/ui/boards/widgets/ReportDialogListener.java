package ui.boards.widgets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the options of a report dialog (text typed, boxes checked, spinners turned) and has
 * the dialog build its command again after each change.
 */
public class ReportDialogListener implements CaretListener, ItemListener, ChangeListener, DocumentListener {

	private final ReportDialogOwner owner;

	public ReportDialogListener(ReportDialogOwner owner) {
		this.owner = owner;
	}

	@Override
	public void caretUpdate(CaretEvent e) {
		// Each caret move rebuilds the command even without an edit, so a text field registered
		// for both caret and document events rebuilds it twice per keystroke.
		owner.updateCommandArea();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner.updateCommandArea();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.updateCommandArea();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		owner.updateCommandArea();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		owner.updateCommandArea();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// Attribute changes are rare in plain text fields, but they rebuild the command like any
		// other change.
		owner.updateCommandArea();
	}
}
