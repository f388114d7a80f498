/*
 * Menu action that selects the given object in the workbench cell selection for the owner's view,
 * then runs the command that opens it as a hierarchy block.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;

class OpenBlockAction implements ActionListener {
	final DataObject block;
	final GalmevelInputListener owner;

	OpenBlockAction(GalmevelInputListener owner, DataObject block) {
		super();
		this.owner = owner;
		this.block = block;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		owner.view.workbench.getCellSelection().select(block, owner.view);
		owner.view.workbench.getCommand(CommandId.OPEN_HIERARCHY_BLOCK).execute();
	}
}
