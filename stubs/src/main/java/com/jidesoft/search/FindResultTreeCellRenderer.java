/*
 * Replaces JIDE's com.jidesoft.search.FindResultTreeCellRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

import com.jidesoft.tree.StyledTreeCellRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Renders the nodes of a tree of find results: a node's find result or group is shown by its
 * interpreter.
 */
public class FindResultTreeCellRenderer extends StyledTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
                                        int row, boolean hasFocus) {
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        Object object = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        FindResultIntepreter intepreter = object instanceof FindResult ? ((FindResult) object).getIntepreter()
                : object instanceof FindResults ? ((FindResults) object).getIntepreter() : null;
        if (intepreter != null) {
            intepreter.configureStyledLabel(this, object);
        }
    }
}
