/*
 * Swing action that flips the selected state of the view's connect mode button on each invocation.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleSelectionAction extends AbstractAction {
	final SchematicView view;

	ToggleSelectionAction(SchematicView v) {
		view = v;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.connectModeButton.setSelected(!view.connectModeButton.isSelected());
	}
}
