/*
 * Menu action that clears both grouping flags on the AIE graph panel and rebuilds it.
 */
package ui.aiegraph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoGroupingAction
    extends AbstractAction
{

    final AieGraphPanel view;

    public NoGroupingAction(AieGraphPanel view)
    {
    	this.view = view;
        putValue(NAME, "No Grouping");
        putValue(ACTION_COMMAND_KEY, "No Grouping");
        putValue(SHORT_DESCRIPTION, "No Grouping");
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Both flags are cleared before refresh so the rebuilt graph has no grouping.
        view.setGroupBySubgraph(false);
        view.setGroupByTile(false);
        view.refresh();
    }
}
