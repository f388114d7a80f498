package ui.utils.swing.tree.check;

import java.lang.ref.WeakReference;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import ui.utils.swing.tree.BaseCheckTree;

/**
 * The selection model of a check tree. It holds the tree weakly (the tree owns the model, so the
 * tree may go first); subclasses decide from the tree which rows count as selected.
 */
public class CheckTreeSelection extends DefaultTreeSelectionModel {

	private static final long serialVersionUID = 1L;

	/** The tree of the model; empty once the tree is gone. */
	protected final WeakReference<BaseCheckTree> treeRef;

	public CheckTreeSelection(BaseCheckTree tree) {
		this.treeRef = new WeakReference<BaseCheckTree>(tree);
		setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
	}

	public BaseCheckTree getTree() {
		return treeRef.get();
	}

	/** Whether the row's path is selected; false for a row the tree does not have (or no tree). */
	@Override
	public boolean isRowSelected(int row) {
		BaseCheckTree tree = treeRef.get();
		if (tree == null) {
			return false;
		}
		TreePath path = tree.getPathForRow(row);
		return path != null && isPathSelected(path);
	}
}
