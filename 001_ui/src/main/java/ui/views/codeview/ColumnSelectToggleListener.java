package ui.views.codeview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Switches the column selection mode of the code view's editor as its toolbar toggle is pressed.
 */
class ColumnSelectToggleListener implements ActionListener {
	final CodeView view;

	ColumnSelectToggleListener(CodeView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Ignored while the view has no editor.
		if (view.getEditor() == null) {
			return;
		}
		// A toggle button reports its own state; any other source flips the editor's current mode.
		boolean selected = e.getSource() instanceof AbstractButton
				? ((AbstractButton) e.getSource()).isSelected()
				: !view.getEditor().isColumnSelectionMode();
		view.getEditor().setColumnSelectionMode(selected);
		if (!selected) {
			view.hideColumnPopup();
		}
	}
}
