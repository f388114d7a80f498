/*
 * Toolbar action with a filter icon and tooltip that opens the violations panel's filter dialog
 * when triggered.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;
import ui.resources.ResourceHelper;

class FilterViolationsAction extends AbstractAction {

	final ViolationsPanel panel;

	FilterViolationsAction(ViolationsPanel panel) {
		this.panel = panel;
		putValue(Action.ACTION_COMMAND_KEY, "waiveViolations");
		ResourceHelper.lastPath = "Filter violations ";
		putValue(SHORT_DESCRIPTION, "Filter Violations");
		// Only the large icon is set and no name, so a button built from this action shows the
		// icon without text.
		putValue(Action.LARGE_ICON_KEY, IconSet.FILTER.getIcon());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.openFilterDialog();
	}
}
