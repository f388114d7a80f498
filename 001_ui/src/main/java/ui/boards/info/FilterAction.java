/*
 * Swing action that, when fired, asks its FilterHost to apply the filter; the constructor fills in
 * the action command, the short and long descriptions and the filter icon.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;
import ui.resources.ResourceHelper;

class FilterAction extends AbstractAction {
	final FilterHost host;
	FilterAction(FilterHost host)
    {
		this.host=host;
        putValue(Action.ACTION_COMMAND_KEY, "filterApplications");
        putValue(Action.SHORT_DESCRIPTION, "Filter Applications");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(null));
        putValue(Action.LARGE_ICON_KEY, IconSet.FILTER.getIcon());

    }
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
    	host.applyFilter();
    }

}
