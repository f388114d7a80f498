/*
 * Filters the planner tree by the text its cell renderer actually displays, not by the node's user
 * object. As a result, the search text must match the rendered label, which for a bank includes
 * the type suffix added by the renderer.
 */
package ui.bytePlanner;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import ui.utils.swing.fields.HtmlLabel;

class PlannerFilterField extends QuickTreeFilterField {
	final private CheckBoxPlannerTree owner;
	PlannerFilterField(CheckBoxPlannerTree owner) {
		super();
		this.owner = owner;
	}
    
    // Convert an element in the tree to a string that can be searched for under the filter condition.
    @Override
    protected String convertElementToString(Object treeObject) {
    	assert treeObject == null || treeObject instanceof DefaultMutableTreeNode;
    	String convertedElement;
		if (treeObject != null) { 
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treeObject;
            // The node is rendered as unselected, collapsed, non-leaf and unfocused at row 0, so
            // the text does not depend on the current display state.
            TreeCellRenderer tcr = owner.getActualCellRenderer(); 
            Component component = tcr.getTreeCellRendererComponent(owner, treeNode, false, false, false, 0, false);

            // Styled and HTML labels give their display text; any other component falls back to
            // toString, which seldom matches the visible label.
            if (component instanceof StyledLabel) {
                convertedElement = ((StyledLabel) component).getText();
            }
            else if (component instanceof HtmlLabel) {
                convertedElement = ((HtmlLabel) component).getText();
            }
            else {
                convertedElement = component.toString();
            }	            
        }
        else {
        	// A null element becomes an empty string, which keeps matching free of null checks.
        	convertedElement = "";
        }	        
	    return convertedElement;     
    }
}
