package ui.utils.swing.combo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The text field that edits the value of a resource combo box. It has no border of its own (the
 * combo box draws one) and, in an editable combo box, Enter makes the typed text the selected
 * item, since the combo's editor passes no action events on.
 */
class LinkSet extends ResourceTextField {

	final BlockDesignComboBoxBase box;

	LinkSet(BlockDesignComboBoxBase box, Resource resource) {
		super(resource);
		this.box = box;
		// Only a 2-pixel inset on the left; the combo box draws the frame.
		setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		addActionListener(new CommitListener(this));
	}

	/** Selects the typed text in the combo box when it is editable. */
	private static final class CommitListener implements ActionListener {
		final LinkSet field;

		CommitListener(LinkSet field) {
			this.field = field;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// In a non-editable box Enter changes nothing. The selected item becomes the typed
			// String itself.
			if (field.box.isEditable()) {
				field.box.setSelectedItem(field.getText());
			}
		}
	}
}
