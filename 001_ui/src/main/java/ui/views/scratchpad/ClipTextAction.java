/*
 * Menu action that applies one fixed ColumnOptions object to the scratch pad tree table when
 * triggered.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.ColumnOptions;

class ClipTextAction extends AbstractAction {
	private ColumnOptions handler;
	final ScratchPadView owner;
	
	/**
	 * Creates an action which changes the parameter for the 
	 * column handler.
	 */
	public ClipTextAction(ScratchPadView spv, Resource res, String d, ColumnOptions colOps) {
		owner = spv;
		
		handler = colOps;
		
		// The caller-supplied label becomes the menu name, and the resource supplies the long
		// description.
		putValue(Action.NAME, d);
		putValue(Action.ACTION_COMMAND_KEY, "ClipText");
		putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(res));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The handler given at construction is applied again on each trigger.
		owner.treeTable.applyColumnOptions(handler);
	}

}
