/*
 * Holds one value of type T and an ordered list of child nodes, created only when the first child
 * is added.
 */
package ui.utils.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple tree node
 */
public class TreeNode2<T> {
	public List<TreeNode2<T>> children;
	public T data;

	public TreeNode2() {
	}

	public TreeNode2(T data) {
		this();
		setData(data);
	}

	/**
	 * With no child list, a fresh empty list is returned, and adding to it attaches nothing to
	 * this node.
	 */
	public List<TreeNode2<T>> getChildren() {
		if (children == null)
			return new ArrayList<TreeNode2<T>>();
		return children;
	}

	public void setChildren(List<TreeNode2<T>> children) {
		this.children = children;
	}

	public int getChildCount() {
		if (children == null)
			return 0;
		return children.size();
	}

	public void addChild(TreeNode2<T> child) {
		if (children == null)
			children = new ArrayList<TreeNode2<T>>();
		children.add(child);
	}

	/**
	 * An index equal to the child count appends, which also creates the list on a childless node.
	 */
	public void insertChild(int index, TreeNode2<T> child) {
		if (index == getChildCount())
			addChild(child);
		else {
			children.get(index);
			children.add(index, child);
		}
	}

	public void removeChild(int index) {
		children.remove(index);
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * Prints the data and only the direct children's data, such as {a,[b,c]}, and prints empty
	 * when data is null.
	 */
	@Override
	public String toString() {
		if (data == null)
			return "";
		StringBuilder buffer = new StringBuilder();
		buffer.append("{");
		buffer.append(getData().toString()).append(",[");
		int i = 0;
		for (TreeNode2<T> e : getChildren()) {
			if (i > 0)
				buffer.append(",");
			buffer.append(e.getData().toString());
			i++;
		}
		buffer.append("]");
		buffer.append("}");
		return buffer.toString();
	}

	public boolean hasChildren() {
		return children != null && !children.isEmpty();
	}
}
