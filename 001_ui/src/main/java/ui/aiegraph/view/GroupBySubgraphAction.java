/*
 * Menu action that switches the AIE graph panel to subgraph grouping and rebuilds it.
 */
package ui.aiegraph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupBySubgraphAction
    extends AbstractAction
{

	final AieGraphPanel view;

    public GroupBySubgraphAction(AieGraphPanel view) {
    	this.view = view;
        putValue(NAME, "Group by Subgraph");
        putValue(ACTION_COMMAND_KEY, "Group by Subgraph");
        putValue(SHORT_DESCRIPTION, "Group by Subgraph");
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
    	// Tile grouping is turned off, so only one grouping flag is set when refresh rebuilds the
    	// graph.
    	view.setGroupBySubgraph(true);
    	view.setGroupByTile(false);
    	view.refresh();
    }
    
}
