/*
 * Replaces JIDE's com.jidesoft.tree.TreeUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Expands or collapses the whole of a tree, and saves and puts back which paths are expanded.
 */
public class TreeUtils {

    private TreeUtils() {
    }

    /** Expands (or collapses) the path and every path under it. */
    public static void expandAll(JTree tree, TreePath path, boolean expand) {
        TreeModel model = tree.getModel();
        Object node = path.getLastPathComponent();
        for (int i = 0; i < model.getChildCount(node); i++) {
            expandAll(tree, path.pathByAddingChild(model.getChild(node, i)), expand);
        }
        if (expand) {
            tree.expandPath(path);
        }
        else if (path.getParentPath() != null || tree.isRootVisible()) {
            tree.collapsePath(path);
        }
    }

    public static void expandAll(JTree tree, boolean expand) {
        Object root = tree.getModel().getRoot();
        if (root != null) {
            expandAll(tree, new TreePath(root), expand);
        }
    }

    /** The expanded paths of the tree. */
    public static Enumeration<TreePath> saveExpansionStateByTreePath(JTree tree) {
        Object root = tree.getModel().getRoot();
        if (root == null) {
            return java.util.Collections.emptyEnumeration();
        }
        Enumeration<TreePath> expanded = tree.getExpandedDescendants(new TreePath(root));
        List<TreePath> paths = new ArrayList<>();
        if (expanded != null) {
            while (expanded.hasMoreElements()) {
                paths.add(expanded.nextElement());
            }
        }
        return java.util.Collections.enumeration(paths);
    }

    /** Expands the saved paths again, matching their nodes by equality. */
    public static void loadExpansionStateByTreePath(JTree tree, Enumeration<?> expanded) {
        if (expanded == null) {
            return;
        }
        while (expanded.hasMoreElements()) {
            Object path = expanded.nextElement();
            if (path instanceof TreePath) {
                TreePath found = findPath(tree.getModel(), (TreePath) path);
                if (found != null) {
                    tree.expandPath(found);
                }
            }
        }
    }

    private static TreePath findPath(TreeModel model, TreePath saved) {
        Object[] nodes = saved.getPath();
        Object node = model.getRoot();
        if (node == null || !node.equals(nodes[0])) {
            return null;
        }
        TreePath path = new TreePath(node);
        for (int i = 1; i < nodes.length; i++) {
            Object next = null;
            for (int c = 0; c < model.getChildCount(node); c++) {
                if (nodes[i].equals(model.getChild(node, c))) {
                    next = model.getChild(node, c);
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            node = next;
            path = path.pathByAddingChild(node);
        }
        return path;
    }
}
