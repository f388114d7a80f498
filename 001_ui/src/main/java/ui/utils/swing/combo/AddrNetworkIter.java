package ui.utils.swing.combo;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.text.JTextComponent;

/**
 * Keeps the editor of a resource combo box showing the selected item as the box displays it
 * (its display text, not its toString), whenever the selection changes.
 */
class AddrNetworkIter implements ActionListener {

	final BlockDesignComboBoxBase box;

	AddrNetworkIter(BlockDesignComboBoxBase box) {
		this.box = box;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object selected = box.getSelectedItem();
		ComboBoxEditor editor = box.getEditor();
		Component c = editor != null ? editor.getEditorComponent() : null;
		// A null selection or an editor that is no text component leaves the editor as it is.
		if (selected == null || !(c instanceof JTextComponent)) {
			return;
		}
		String text = box.getDisplayText(selected);
		JTextComponent field = (JTextComponent) c;
		// Set only on a change, since setText fires document events and resets the caret even for
		// equal text.
		if (!text.equals(field.getText())) {
			field.setText(text);
		}
	}
}
