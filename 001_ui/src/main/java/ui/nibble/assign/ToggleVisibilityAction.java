/*
 * Action that shows the given panel exactly when the given button widget is selected and hides it
 * otherwise; SignalGroupChooserDialog uses it for its ports list.
 */
package ui.nibble.assign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.panels.LayoutPanel;

class ToggleVisibilityAction extends AbstractAction {
	final SignalGroupChooserDialog dialog;
	final LayoutPanel panel;
	final ParamWidget checkBox;

	ToggleVisibilityAction(SignalGroupChooserDialog dialog, LayoutPanel panel, ParamWidget checkBox) {
		this.dialog = dialog;
		this.panel = panel;
		this.checkBox = checkBox;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.setVisible(checkBox.isSelected());
	}
}
