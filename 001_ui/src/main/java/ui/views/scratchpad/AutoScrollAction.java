/*
 * Scrolls the scratch pad to its selection, but only while the autoscroll toggle is on.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;

import ui.utils.lnf.LookAndFeelManager;

class AutoScrollAction extends AbstractAction {

	final ScratchPadView owner;
	
	AutoScrollAction(ScratchPadView spv2) {
		owner = spv2;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean enabled;
		// Under the Synthetica look and feel the toggle state is read from the action's
		// SELECTED_KEY value; otherwise it comes from the command bar button.
		if (LookAndFeelManager.isSynthetica()) {
			ActionMap actions = owner.getActionMap();
			Action action = actions.get("autoscroll_to_selection");
			Object val = action.getValue(AbstractAction.SELECTED_KEY);
			enabled = val == Boolean.TRUE;
		} else {
			enabled = owner.getCommandBar().getButton("autoscroll_to_selection").isSelected();
		}

		if (enabled) {
			owner.scrollToSelection();
		}
	}

}
