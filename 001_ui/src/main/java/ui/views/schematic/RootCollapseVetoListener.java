/*
 * Vetoes the collapse by throwing ExpandVetoException, which makes JTree cancel it. Expansion is
 * never vetoed.
 */
package ui.views.schematic;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

/**
 * Keeps the root node of the system tree from being collapsed.
 */
class RootCollapseVetoListener implements TreeWillExpandListener
	{
	final SystemTreePanel owner;

	RootCollapseVetoListener(SystemTreePanel owner)
		{
		this.owner = owner;
		}

	@Override
	public void treeWillExpand(TreeExpansionEvent event) {}

	@Override
	public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
		{
		// Compares with equals against the owner's rootNode, which is the root of the same model
		// the tree uses.
		if (event.getPath().getLastPathComponent().equals(owner.rootNode))
			throw new ExpandVetoException(event);
		}
	}
