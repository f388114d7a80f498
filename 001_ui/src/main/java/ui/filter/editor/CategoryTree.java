package ui.filter.editor;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree of categories under an "All Types" root. Each node holds a CategoryNode and is registered
 * under the category's key, so a category is added after its parent.
 */
public class CategoryTree extends JTree {

	final Map<String, DefaultMutableTreeNode> nodesByKey = new HashMap<String, DefaultMutableTreeNode>();
	private final DefaultMutableTreeNode root;

	public CategoryTree() {
		root = new DefaultMutableTreeNode(CategoryNode.ALL_TYPES);
		setModel(new DefaultTreeModel(root));
		setRootVisible(true);
	}

	/**
	 * Adds a category below its parent (below the root at level 0) and returns its node.
	 */
	public DefaultMutableTreeNode addCategory(int level, String parentName, String name) {
		CategoryNode category = new CategoryNode(this, level, parentName, name);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(category);
		// parentName is looked up as a key, so it must equal the parent's getKey(). An unknown
		// parent gives null here, and add then throws a NullPointerException.
		DefaultMutableTreeNode parent = level > 0 ? nodesByKey.get(parentName) : root;
		parent.add(node);
		// A second category with the same key replaces the mapping. The earlier node stays in the
		// tree but can no longer be found as a parent.
		nodesByKey.put(category.getKey(), node);
		((DefaultTreeModel) getModel()).nodeStructureChanged(parent);
		return node;
	}

	/**
	 * The category of the selected node, or null when none or the root is selected.
	 */
	public CategoryNode getSelectedCategory() {
		Object selected = getLastSelectedPathComponent();
		if (selected instanceof DefaultMutableTreeNode
				&& ((DefaultMutableTreeNode) selected).getUserObject() instanceof CategoryNode) {
			return (CategoryNode) ((DefaultMutableTreeNode) selected).getUserObject();
		}
		return null;
	}
}
