package ui.utils.swing.tree.selection;

import java.lang.ref.WeakReference;

import javax.swing.tree.DefaultTreeSelectionModel;

import ui.utils.swing.tree.BaseCheckTree;

/**
 * Base of the selection models of trees whose selection is kept by their panel rather than by the
 * model: subclasses answer isRowSelected from the panel's selection. The model holds its tree
 * weakly, so it does not keep a closed tree alive.
 */
public class TreeSelectionModelBase extends DefaultTreeSelectionModel {

	private static final long serialVersionUID = 1L;

	protected final WeakReference<BaseCheckTree> treeRef;

	public TreeSelectionModelBase(BaseCheckTree tree) {
		this.treeRef = new WeakReference<BaseCheckTree>(tree);
		setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
	}

	/** The tree, or null once it is gone. */
	public BaseCheckTree getTree() {
		return treeRef.get();
	}

	/** Repaints the tree after the panel's selection changed. */
	public void selectionChanged() {
		BaseCheckTree tree = treeRef.get();
		if (tree != null) {
			tree.repaint();
		}
	}
}
