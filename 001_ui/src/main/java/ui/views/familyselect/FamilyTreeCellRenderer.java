/*
 * Tree cell renderer for the family selection tree. It returns its superclass's styled label
 * unchanged and keeps the owning panel in a field that rendering does not read.
 */
package ui.views.familyselect;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;

class FamilyTreeCellRenderer
extends StyledTreeCellRenderer
{
	final FamilySelectionPanel owner;

    FamilyTreeCellRenderer(FamilySelectionPanel owner) {
    	this.owner = owner;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {

        JLabel comp = (JLabel)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        return comp;
    }
}
