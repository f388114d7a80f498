/*
 * Restricts mouse clicks in the planner check box tree to left clicks on a node outside its check
 * box. Every path in the override returns without acting on the tree.
 */
package ui.bytePlanner;

import ui.utils.swing.tree.tristate.FilterableCheckBoxTree;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class PlannerMouseHandler extends FilterableCheckBoxTree.Handler {

	final private CheckBoxPlannerTree owner;

    /**
     * CheckBoxPlannerTree passes itself as both arguments.
     */
    public PlannerMouseHandler(CheckBoxPlannerTree owner, CheckBoxPlannerTree checkBoxTree) {
        super(checkBoxTree);
		this.owner = owner;
    }

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {

		// Ignore non-left mouse buttons.
		if (!SwingUtilities.isLeftMouseButton(mouseEvent)) {
			return; 
		}
		
		// Ignore clicks not on a node.
		final TreePath path = _tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());		
		// getPathForLocation gives null when the click is below the last row or otherwise off any
		// row.
		if (path == null) {
			return;
		}

        // Ignore clicks on the check box.
        if (clicksInCheckBox(mouseEvent, path)) {
          return;
        }
        
		final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) path.getLastPathComponent();
	    if (mouseEvent.isConsumed()) {
	    	return;
	    }
	}
}
