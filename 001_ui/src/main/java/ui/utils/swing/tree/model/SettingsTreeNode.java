package ui.utils.swing.tree.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;

/**
 * A node of the settings, options and navigator trees: a tree node around its user object (a
 * text, or a data object of the design) that knows its own path from the root.
 */
public class SettingsTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	public SettingsTreeNode() {
	}

	public SettingsTreeNode(Object userObject) {
		super(userObject);
	}

	/** The path from the root to this node. */
	public TreePath getTreePath() {
		return new TreePath(getPath());
	}

	/** The user object is a data object of the design. */
	public boolean isDataNode() {
		return getUserObject() instanceof DataObject;
	}

	/** The data object that the node shows, or null when its user object is none. */
	public DataObject getDataObject() {
		return isDataNode() ? (DataObject) getUserObject() : null;
	}

	/** Orders the children by their text, ignoring case. */
	public void sort() {
		if (children == null) {
			return;
		}
		List<MutableTreeNode> sorted = new ArrayList<MutableTreeNode>();
		for (Object child : children) {
			sorted.add((MutableTreeNode) child);
		}
		sorted.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a), String.valueOf(b)));
		removeAllChildren();
		for (MutableTreeNode child : sorted) {
			add(child);
		}
	}
}
