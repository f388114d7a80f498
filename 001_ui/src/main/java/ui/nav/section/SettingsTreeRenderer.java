/*
 * Renders options tree nodes as labels without icons. A label is enabled only when the owning
 * OptionsDialog has a page for the node's text. TreeHighlighter calls decorateText on these labels
 * to underline and color matched rows.
 */
package ui.nav.section;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.utils.swing.tree.model.SettingsTreeNode;

class SettingsTreeRenderer extends DefaultTreeCellRenderer {
	
	final OptionsDialog owner;

	SettingsTreeRenderer(OptionsDialog owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Reads the text set by getTreeCellRendererComponent, so it must run afterwards. For example,
	 * "Fonts" becomes an HTML label that is underlined and colored.
	 */
	public void decorateText() {
		String text = getText();
        StringBuilder b = new StringBuilder("<html>");
        b.append("<u><span style=\"color:#314f81\">");
        b.append(text);
        b.append("</span></u>");
        setText(b.toString());
    }

    /** Customize label and set its enabled state based on the node */
	@Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasfocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasfocus);
        SettingsTreeNode node = (SettingsTreeNode) value;
        if ( owner.isTextEditorNode(node) ) {
        	if (OptionsDialog.showHidden) {
        		setEnabled(true);
        	} else {
        		setEnabled(false);
        	}
        }
    	// This check runs last, so whether the owner has a page for the node's text sets the final
    	// enabled state.
    	if (owner.hasPage(node.getUserObject().toString())) {
    		setEnabled(true);
    	} else {
    		setEnabled(false);
    	}
        setIcon(null);
        return this;
	}
}
