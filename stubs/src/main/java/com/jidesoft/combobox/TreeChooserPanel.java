/*
 * Replaces JIDE's com.jidesoft.combobox.TreeChooserPanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The popup of a tree combo box: a tree of its items; clicking a node (a leaf, unless any node
 * may be chosen) chooses it.
 */
public class TreeChooserPanel extends PopupPanel {

    private static final long serialVersionUID = 1L;

    private final JTree _tree;
    private boolean _leafOnly = true;

    public TreeChooserPanel(TreeModel model) {
        _tree = new JTree(model);
        _tree.setRootVisible(false);
        _tree.setShowsRootHandles(true);
        _tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
                if (path != null && (!_leafOnly || _tree.getModel().isLeaf(path.getLastPathComponent()))) {
                    choose(path.getLastPathComponent());
                }
            }
        });
        add(new JScrollPane(_tree), BorderLayout.CENTER);
        setMaximumRowCount(10);
    }

    public JTree getTree() {
        return _tree;
    }

    public boolean isLeafOnly() {
        return _leafOnly;
    }

    public void setLeafOnly(boolean leafOnly) {
        _leafOnly = leafOnly;
    }

    /** How many rows the tree shows without scrolling. */
    public void setMaximumRowCount(int rows) {
        _tree.setVisibleRowCount(rows);
        revalidate();
    }

    @Override
    public void setSelectedObject(Object selectedObject) {
        super.setSelectedObject(selectedObject);
        if (selectedObject == null) {
            _tree.clearSelection();
            return;
        }
        for (int row = 0; row < _tree.getRowCount(); row++) {
            if (selectedObject.equals(_tree.getPathForRow(row).getLastPathComponent())) {
                _tree.setSelectionRow(row);
                _tree.scrollRowToVisible(row);
                return;
            }
        }
    }
}
