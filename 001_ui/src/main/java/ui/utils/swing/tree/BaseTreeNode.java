package ui.utils.swing.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of a BaseTreeModel: a user object (its name, mostly) and child nodes. */
public class BaseTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	public BaseTreeNode() {
		super();
	}

	public BaseTreeNode(Object userObject) {
		super(userObject);
	}

	public BaseTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/** The children that are BaseTreeNodes, in order. */
	public List<BaseTreeNode> getChildNodes() {
		List<BaseTreeNode> nodes = new ArrayList<BaseTreeNode>();
		for (int i = 0; i < getChildCount(); i++) {
			// Children of other node types are skipped.
			if (getChildAt(i) instanceof BaseTreeNode) {
				nodes.add((BaseTreeNode) getChildAt(i));
			}
		}
		return nodes;
	}

	/** The child whose user object's text is the name, or null. */
	public BaseTreeNode findChild(String name) {
		for (BaseTreeNode child : getChildNodes()) {
			// A null user object reads as "null", and a null name never matches. The first child
			// with the text wins.
			if (String.valueOf(child.getUserObject()).equals(name)) {
				return child;
			}
		}
		return null;
	}
}
