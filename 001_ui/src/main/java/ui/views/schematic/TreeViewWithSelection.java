/*
 * Check tree over the given model whose selection model is a CheckTreeSelectionModel tied to the
 * dialog host's selection context.
 */
package ui.views.schematic;

import javax.swing.tree.TreeModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.BaseCheckTree;

class TreeViewWithSelection extends BaseCheckTree {
	
	final PinConnectionDialog dialog;
	
	TreeViewWithSelection(final PinConnectionDialog caller, final TreeModel tm, final Resource pic) {
		super(tm, pic);
		dialog = caller;
    }
	
    @Override
    public void initSelectionModel() {
    	setSelectionModel(new CheckTreeSelectionModel(this, dialog.host.getSelectionContext()));
    }
}
