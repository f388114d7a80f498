/*
 * Toolbar or menu action that collects the owner's unassigned instances and calls assignAll only
 * when at least one instance remains.
 */
package ui.nibble.assign;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

class AssignAllAction extends AbstractAction {
	final AssignmentController owner;

	AssignAllAction(AssignmentController owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ArrayList instances = owner.getUnassignedInstances();
		if (!instances.isEmpty()) {
			owner.assignAll(instances);
		}
	}
}
