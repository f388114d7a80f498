package ui.utils.swing.button;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import ui.frmwork.resources.Resource;

/**
 * The small "..." button beside a field that opens an editor for the field's value.
 */
public class EditorButton extends JButton {

	private static final long serialVersionUID = 1L;

	public EditorButton(ActionListener editAction, Resource resource) {
		super("...");
		// Narrow side margins keep the button small. As it is not focusable, a click leaves the
		// focus where it was.
		setMargin(new java.awt.Insets(0, 2, 0, 2));
		setFocusable(false);
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
		// Without an action the button does nothing, and without a resource it has no tooltip.
		if (editAction != null) {
			addActionListener(editAction);
		}
	}
}
