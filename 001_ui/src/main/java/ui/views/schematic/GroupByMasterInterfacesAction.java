/*
 * Action that flips the grouping of the owner's address tree table each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * Toggles the grouping of the address panel; it assumes the owner's tree view is an
 * AddressTreeTablePanel.
 */
class GroupByMasterInterfacesAction extends AbstractAction 
	{
	final ViewController owner;

	public GroupByMasterInterfacesAction(ViewController owner)
		{
		this.owner = owner;
		// The name and the tooltip share one fixed label, and the long description comes from
		// ResourceHelper with a null resource.
		String text = "Group by Master Interfaces";
		this.putValue(Action.NAME, text);
		this.putValue(Action.SHORT_DESCRIPTION, text);
		this.putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription((Resource) null));
		}

	@Override
	public void actionPerformed(ActionEvent e) 
		{
		// The cast throws ClassCastException when the owner's tree view is any other panel type.
		AddressTreeTablePanel panel = (AddressTreeTablePanel)owner.treeView;
		panel.toggleGrouping();
		}
	}
