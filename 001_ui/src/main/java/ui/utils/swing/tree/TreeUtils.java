package ui.utils.swing.tree;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Expanding and collapsing trees (all nodes, or the nodes a filter picks), and collecting their
 * paths.
 */
public class TreeUtils {

	private TreeUtils() {
	}

	/** The path of every node below (and with) the given one, depth first. */
	private static List<TreePath> allPaths(TreeModel model, TreePath start) {
		List<TreePath> paths = new ArrayList<>();
		addPaths(model, start, paths);
		return paths;
	}

	/**
	 * Pre-order: a parent comes before its children, so walking the list backwards visits children
	 * before parents. The recursion is as deep as the tree.
	 */
	private static void addPaths(TreeModel model, TreePath path, List<TreePath> paths) {
		paths.add(path);
		Object node = path.getLastPathComponent();
		int count = model.getChildCount(node);
		for (int i = 0; i < count; i++) {
			addPaths(model, path.pathByAddingChild(model.getChild(node, i)), paths);
		}
	}

	private static TreePath rootPath(JTree tree) {
		Object root = tree.getModel().getRoot();
		return root == null ? null : new TreePath(root);
	}

	public static void expandAll(JTree tree) {
		expandAll(tree, true);
	}

	/** Expands every node; with {@code includeRoot} false the root itself is left as it is. */
	public static void expandAll(JTree tree, boolean includeRoot) {
		TreePath root = rootPath(tree);
		if (root == null) {
			return;
		}
		for (TreePath path : allPaths(tree.getModel(), root)) {
			// Comparing with != works because the root's path is the very object put first in the
			// list. Leaves are skipped because they cannot expand.
			if ((includeRoot || path != root) && !tree.getModel().isLeaf(path.getLastPathComponent())) {
				tree.expandPath(path);
			}
		}
	}

	/** Expands the nodes the matcher picks (and so their ancestors). */
	public static void expandNodes(JTree tree, NodeMatcher matcher) {
		TreePath root = rootPath(tree);
		if (root == null) {
			return;
		}
		for (TreePath path : allPaths(tree.getModel(), root)) {
			Object node = path.getLastPathComponent();
			if (node instanceof DefaultMutableTreeNode && !tree.getModel().isLeaf(node)
					&& matcher.matches((DefaultMutableTreeNode) node)) {
				tree.expandPath(path);
			}
		}
	}

	/**
	 * Collapses the nodes the filter accepts, deepest first, keeping the view's top left corner
	 * where it was when a scroll pane is given.
	 */
	public static void collapseNodes(JTree tree, JScrollPane scrollPane, NodeFilter filter) {
		TreePath root = rootPath(tree);
		if (root == null) {
			return;
		}
		// The view position is taken before collapsing; rows closing above it would otherwise move
		// what is in view.
		Point position = scrollPane != null ? scrollPane.getViewport().getViewPosition() : null;
		List<TreePath> paths = allPaths(tree.getModel(), root);
		// Backwards over pre-order, so children collapse before their parents and stay closed when
		// a parent is opened again.
		for (int i = paths.size() - 1; i >= 0; i--) {
			TreePath path = paths.get(i);
			Object node = path.getLastPathComponent();
			if (node instanceof DefaultMutableTreeNode && filter.accept((DefaultMutableTreeNode) node)) {
				tree.collapsePath(path);
			}
		}
		if (position != null) {
			scrollPane.getViewport().setViewPosition(position);
		}
	}

	public static void collapseAll(JTree tree, JScrollPane scrollPane, NodeFilter filter) {
		collapseNodes(tree, scrollPane, filter);
	}

	/** Expands or collapses the node. */
	public static void setExpanded(JTree tree, TreePath path, boolean expand) {
		if (expand) {
			tree.expandPath(path);
		} else {
			tree.collapsePath(path);
		}
	}

	/** Expands or collapses the node and everything below it. */
	public static void setExpandedRecursively(JTree tree, TreePath path, boolean expand) {
		List<TreePath> paths = allPaths(tree.getModel(), path);
		if (expand) {
			// Forward, so parents open before their children.
			for (TreePath p : paths) {
				tree.expandPath(p);
			}
		} else {
			// Backwards, children first, for the same reason as in collapseNodes.
			for (int i = paths.size() - 1; i >= 0; i--) {
				tree.collapsePath(paths.get(i));
			}
		}
	}

	/**
	 * Adds to the list the path of every node below the start (the root when null), the start
	 * included; with {@code expandedOnly} only nodes that show (their parents are expanded).
	 */
	public static void collectPaths(JTree tree, TreePath start, List<TreePath> paths, boolean expandedOnly) {
		TreePath from = start != null ? start : rootPath(tree);
		if (from == null) {
			return;
		}
		if (!expandedOnly) {
			paths.addAll(allPaths(tree.getModel(), from));
			return;
		}
		paths.add(from);
		// Null when the start is not expanded; then only the start is added.
		Enumeration<TreePath> expanded = tree.getExpandedDescendants(from);
		if (expanded == null) {
			return;
		}
		while (expanded.hasMoreElements()) {
			TreePath parent = expanded.nextElement();
			Object node = parent.getLastPathComponent();
			int count = tree.getModel().getChildCount(node);
			for (int i = 0; i < count; i++) {
				TreePath child = parent.pathByAddingChild(tree.getModel().getChild(node, i));
				// Also skips paths the caller's list already held. The check is a linear scan of
				// the list.
				if (!paths.contains(child)) {
					paths.add(child);
				}
			}
		}
	}
}
