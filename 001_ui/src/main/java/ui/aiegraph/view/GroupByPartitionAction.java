/*
 * Menu action that switches the AIE graph panel to tile grouping and rebuilds it.
 */
package ui.aiegraph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupByPartitionAction
    extends AbstractAction
{

	final AieGraphPanel view;

    /**
     * The flag only picks the label; actionPerformed does the same for both labels.
     */
    public GroupByPartitionAction(AieGraphPanel view, boolean partition) {
    	this.view = view;
    	String text = "Group by Tile";
    	if (partition)
    		text = "Group by Partition";
        putValue(NAME, text);
        putValue(ACTION_COMMAND_KEY, text);
        putValue(SHORT_DESCRIPTION, text);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
    	// Both flags are set before refresh so the rebuild sees tile grouping on and subgraph
    	// grouping off.
    	view.setGroupByTile(true);
    	view.setGroupBySubgraph(false);
    	view.refresh();
    }
}
