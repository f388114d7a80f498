/*
 * On a tree-path property change, sets the breadcrumb bar to the view's hierarchy path. For any
 * selected container other than the root, it brings that container's editor to the front while the
 * application is not focused.
 */
package ui.views.schematic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.TreePath;

import ui.data.addr.BlockContainer;

class TreeSelectionListener2 implements PropertyChangeListener {
	final SchematicView view;

	TreeSelectionListener2(SchematicView v) {
		view = v;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The new value must be a TreePath ending in a BlockContainer, or the casts throw.
		final TreePath path = (TreePath) evt.getNewValue();
		//update breadcrumb bar
		view.breadcrumbBar.setSelectedPath(new TreePath(view.getHierarchyPath().toArray()));

		final BlockContainer selection = (BlockContainer) path.getLastPathComponent();
		if (!selection.equals(view.rootBlock.getRootContainer()))
		{
			if (!view.session.isAppFocused()) {
				view.bringEditorToFront(selection);
			}
		}
	}
}
