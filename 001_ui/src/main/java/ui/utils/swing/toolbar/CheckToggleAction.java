/*
 * Toggles a check widget for events that the widget did not raise itself, then calls the listener
 * and schedules a toolbar repaint.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.button.ParamWidget;

class CheckToggleAction extends AbstractAction {
	final ParamWidget checkBox;
	final ActionListener listener;
	final Toolbar owner;

	CheckToggleAction(Toolbar owner, ParamWidget checkBox,
			ActionListener listener) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		// A click on the ParamWidget has already toggled it. Other sources, such as a key binding,
		// need the flip done here, before the listener runs, so the listener reads the new
		// selection.
		if (!(e.getSource() instanceof ParamWidget)) {
			boolean checked = this.checkBox.isSelected();
			this.checkBox.getModel().setPressed(checked ? false : true);
			this.checkBox.setSelected(checked ? false : true);
		}
		this.listener.actionPerformed(e);
		SwingUtilities.invokeLater(() -> owner.repaint());
	}
}
