/*
 * Breadcrumb bar over a tree model of block containers that shows a system icon for the root
 * hierarchy node and a hierarchical-block icon for every other node.
 */
package ui.views.schematic;

import com.jidesoft.navigation.BreadcrumbBar;

import javax.swing.Icon;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.addr.BlockContainer;
import ui.icons.IconSet;

class HierarchyBreadcrumbBar extends BreadcrumbBar {
	final SchematicView view;

	HierarchyBreadcrumbBar(SchematicView v, TreeModel model, TreePath path) {
		super(model, path);
		view = v;
	}

	protected Icon getNodeIcon(Object selection) {
		// Each node is cast to BlockContainer, so the tree model must supply only containers.
		if (((BlockContainer) selection).getHierarchy().isRoot()) {
			return IconSet.RSB_SYSTEM.getIcon();
		}
		return IconSet.RSB_HIERBLOCK.getIcon();
	}
}
