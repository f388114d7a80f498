/*
 * Expands or collapses every node of the dialog's pin tree for the "expand_all" and "collapse_all"
 * commands and ignores all others.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeUtils;

class ExpandCollapseListener3 implements ActionListener {
	
	final PinConnectionDialog dialog;

	ExpandCollapseListener3(PinConnectionDialog d) {
		dialog = d;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent) {

		if ("expand_all".equals(actionEvent.getActionCommand()) || "collapse_all".equals(actionEvent.getActionCommand())) {
			boolean expand = "expand_all".equals(actionEvent.getActionCommand());
			TreePath rootPath = new TreePath(dialog.pinTree.getModel().getRoot());
			TreeUtils.setExpandedRecursively(dialog.pinTree, rootPath, expand);
			// After a full collapse the root is expanded again, so its first level of children
			// stays visible.
			if (!expand)
				dialog.pinTree.expandPath(rootPath);
        }
    }
}
