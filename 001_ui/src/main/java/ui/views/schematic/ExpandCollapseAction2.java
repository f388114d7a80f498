package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action to expand or collapse the tree.
 */
class ExpandCollapseAction2 extends AbstractAction {

	final PlatformInterfaceView view;

	ExpandCollapseAction2(PlatformInterfaceView view) {
		super();
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any command other than expand_all acts as collapse, which still leaves the first level
		// open.
		if ("expand_all".equals(e.getActionCommand())) {
            view.interfaceTable.expandAll();
		} else {
            // Expand only the first level.
			view.interfaceTable.collapseAll();
            view.interfaceTable.expandFirstLevel();
		}
	}
}
