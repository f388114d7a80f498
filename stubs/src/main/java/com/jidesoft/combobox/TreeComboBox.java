/*
 * Replaces JIDE's com.jidesoft.combobox.TreeComboBox, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * A combo box whose items are the nodes of a tree: its popup shows the tree, and the node chosen
 * there is the selected item.
 */
public class TreeComboBox extends ExComboBox {

    private static final long serialVersionUID = 1L;

    private TreeModel _treeModel;

    public TreeComboBox() {
        this(new DefaultTreeModel(new DefaultMutableTreeNode()));
    }

    public TreeComboBox(TreeModel treeModel) {
        _treeModel = treeModel;
    }

    public TreeModel getTreeModel() {
        return _treeModel;
    }

    public void setTreeModel(TreeModel treeModel) {
        _treeModel = treeModel;
        firePropertyChange("treeModel", null, treeModel);
    }

    /** Sets the tree of the popup up; subclasses add to it. */
    protected void setupTree(JTree tree) {
    }

    @Override
    public PopupPanel createPopupComponent() {
        TreeChooserPanel panel = new TreeChooserPanel(_treeModel);
        setupTree(panel.getTree());
        return panel;
    }

    @Override
    public void setSelectedItem(Object item) {
        javax.swing.DefaultComboBoxModel<Object> model = getModel() instanceof javax.swing.DefaultComboBoxModel
                ? (javax.swing.DefaultComboBoxModel<Object>) getModel() : null;
        if (model != null && item != null && model.getIndexOf(item) < 0) {
            model.addElement(item);
        }
        super.setSelectedItem(item);
    }
}
