package ui.utils.swing.tree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A tree model whose root is built when it is first asked for (createModelRoot), so subclasses
 * may build it from fields they set in their constructor. rebuild makes the root anew and tells
 * the listeners that the whole tree changed.
 */
public abstract class BaseTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	/**
	 * False until the root is first built or set; the lazy build runs only once.
	 */
	private boolean built;

	protected BaseTreeModel() {
		// No root yet: the constructor cannot call createModelRoot, because subclass fields are
		// still unset here.
		super(null);
	}

	/** Builds the root with its nodes (null for an empty tree). */
	protected abstract BaseTreeNode createModelRoot();

	/** The root, built on the first call. */
	public BaseTreeNode getRootNode() {
		if (!built) {
			// Set before building, so a listener that calls getRoot while the root is being set
			// does not build it a second time.
			built = true;
			TreeNode root = createModelRoot();
			super.setRoot(root);
		}
		return (BaseTreeNode) super.getRoot();
	}

	@Override
	public Object getRoot() {
		return getRootNode();
	}

	/** Builds the root anew; listeners hear that the whole tree changed. */
	public void rebuild() {
		built = true;
		super.setRoot(createModelRoot());
	}

	@Override
	public void setRoot(TreeNode root) {
		// An explicit root counts as built, so getRootNode never replaces it.
		built = true;
		super.setRoot(root);
	}
}
