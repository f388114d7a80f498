/*
 * Cell renderer for the XML tree that keeps the styled label produced by FocusTreeCellRenderer,
 * applies the shared label style, and hides the icon for nodes that report themselves as leaves.
 * The cell's text comes from the superclass call, so those steps run after it.
 */
package ui.utils.swing.xmltree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FocusTreeCellRenderer;

class	XmlTreeCellRenderer							extends		FocusTreeCellRenderer {
	final XmlTree tree;

	XmlTreeCellRenderer(XmlTree tree) {
		this.tree = tree;
	}
	
    /*
     * (non-Javadoc)
     * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    @Override
    public Component
    getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Every value passed in must be a DefaultMutableTreeNode, such as an XmlNode, or this cast
        // throws ClassCastException.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // The superclass call has already set the icon, so clearing it must come after that call.
        if (node.isLeaf()) {
            setIcon(null);
        }
        return this;
    }
    
    /*
     * (non-Javadoc)
     * @see ui.utils.swing.tree.FocusTreeCellRenderer#customizeStyledLabel(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    @Override
    protected void
    customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    	// The superclass fills in the label text first, so the style is applied on top of the
    	// finished label.
    	super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        String label = getText();
        SwingUtils.applyLabelStyle(this);
    }
    
    
}
