/*
 * Checkbox action that copies the window's group-by-location checkbox state into the navigator
 * panel's model and then rebuilds the tree.
 */
package ui.navigator.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupByLocationAction extends AbstractAction	{
    final ReportNavigatorWindow window;

    public GroupByLocationAction(ReportNavigatorWindow window) {
        this.window = window;
        putValue(NAME, "Group By Location");
        putValue(SHORT_DESCRIPTION, "Group By Location");
        putValue(LONG_DESCRIPTION, "Group By Location");
    }

    @Override
    public void actionPerformed(ActionEvent e)	{
        // Until the window has created its option checkbox, the action does nothing.
        if (window.groupByLocationAction != null)	{
            window.navigatorPanel.setGroupByLocation(window.groupByLocationAction.isSelected());
            window.rebuild();
        }
    }
}
