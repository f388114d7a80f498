package ui.utils.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree stringify, traverser utility
 */
public class TreeTraverser<T> {

	private TreeNode2<T> root;

	public TreeNode2<T> getRoot() {
		return root;
	}

	public List<TreeNode2<T>> getChildren() {
		return root.getChildren();
	}

	public void setRoot(TreeNode2<T> root) {
		this.root = root;
	}

	/**
	 * Pre-order: the root first, then each child's whole subtree before the next sibling.
	 */
	public List<TreeNode2<T>> toList() {
		List<TreeNode2<T>> list = new ArrayList<TreeNode2<T>>();
		traverse(root, list);
		return list;
	}

	/**
	 * Returns true if root!=null and root has data or children
	 */
	public boolean hasChildren() {
		return root != null && (root.getData() != null || root.hasChildren());
	}

	/**
	 * Traverses the tree below the root collecting every path that ends in a
	 * node without children. The root's own data is not part of the paths.
	 * 
	 * @return an array list with all leaf paths (of data), or null if the tree is
	 *         empty. Each leaf path is represented by a list of items of data (len
	 *         of the list will be the depth of each path)
	 */
	public ArrayList<ArrayList<T>> getLeafPaths() {
		// nothing to traverse
		if (!hasChildren())
			return null;
		// traverses the tree looking for all possible path
		ArrayList<ArrayList<T>> pathsList = new ArrayList<ArrayList<T>>(5);
		// Example: a root with children A (which has children B and C) and D gives
		// [[A,B],[A,C],[D]]. A root with data but no children passes the check above and yields an
		// empty list, not null.
		for (TreeNode2<T> child : root.getChildren()) {
			ArrayList<T> path = new ArrayList<T>(3);
			if (child.hasChildren())
				collectLeafPaths(child, path, pathsList);
			else {
				path.add(child.getData());
				pathsList.add(path);
			}
		}
		return pathsList;
	}

	/**
	 * Recursively traverses the tree adding the leaf paths to pathsList
	 */
	private void collectLeafPaths(TreeNode2<T> child, ArrayList<T> path, ArrayList<ArrayList<T>> pathsList) {
		path.add(child.getData());
		for (TreeNode2<T> node : child.getChildren()) {
			if (node.hasChildren()) {
				// Each branch gets its own copy of the prefix, so sibling paths never share or
				// extend one list.
				ArrayList<T> path2 = new ArrayList<T>(3);
				path2.addAll(path);
				collectLeafPaths(node, path2, pathsList);
			} else {
				ArrayList<T> path2 = new ArrayList<T>(3);
				path2.addAll(path);
				path2.add(node.getData());
				pathsList.add(path2);
			}
		}
	}

	@Override
	public String toString() {
		if (root == null)
			return "";
		return toList().toString();
	}

	private void traverse(TreeNode2<T> parent, List<TreeNode2<T>> result) {
		result.add(parent);
		for (TreeNode2<T> child : parent.getChildren())
			traverse(child, result);
	}
}
