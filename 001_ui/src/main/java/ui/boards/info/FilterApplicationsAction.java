/*
 * Toolbar action with the filter icon and a "Filter Applications" tooltip. Triggering it asks the
 * owning FilterMenu to open its filter view.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;

class FilterApplicationsAction extends AbstractAction {
	final FilterMenu owner;

	FilterApplicationsAction(FilterMenu filterMenu) {
		super();
		this.owner = filterMenu;
		// The command string lets a listener tell this action apart from other toolbar actions.
		putValue(ACTION_COMMAND_KEY, "filterApplications");
		putValue(SHORT_DESCRIPTION, "Filter Applications");
		String tipText = "Filter application by status";
		putValue(LONG_DESCRIPTION, null);
		putValue(LARGE_ICON_KEY, IconSet.FILTER.getIcon());
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.openFilter();
	}

}
