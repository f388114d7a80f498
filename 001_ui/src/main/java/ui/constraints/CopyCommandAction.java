package ui.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action to copy commands from Tcl preview panel.
 */
class CopyCommandAction extends AbstractAction {
	// panel to which the action belongs
	final TclPreviewList panel;
	CopyCommandAction(TclPreviewList panel, String text, Icon icon) {
		super(text, icon);
		this.panel = panel;
	}

	/**
	 * Copy the Tcl text for all (selected) commands in display
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// The event is ignored; what gets copied depends only on the panel's current selection and
		// visibility.
		panel.copyCommandText();
	}
}
