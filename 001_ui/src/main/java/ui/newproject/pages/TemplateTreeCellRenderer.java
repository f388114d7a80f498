/*
 * Renderer for the template tree. Template nodes are drawn by display name without a leaf icon,
 * and category nodes keep the base renderer's text. Every value is cast to DefaultMutableTreeNode,
 * so the renderer works only with trees built from such nodes, as TemplateSelectPage builds them.
 * The final styling call runs for every node.
 */
package ui.newproject.pages;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.ProjectTemplate;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * The template tree cell renderer.
 * 
 */
public class TemplateTreeCellRenderer extends TreeCellRendererBase {
    final TemplateSelectPage page;
    
    /**
     * Class Constructor
     *  
     */
    public TemplateTreeCellRenderer(TemplateSelectPage host) {
        super();
        page = host;
    }

    /**
     * Returns the component used to render a tree cell.
     */
    @Override
    public Component getTreeCellRendererComponent ( JTree tree,
                                                     Object value,
                                                     boolean selected,
                                                     boolean expanded,
                                                     boolean leaf,
                                                     int row,
                                                     boolean hasFocus )
    {
        // The leaf icon is cleared before the base class builds the cell, so template rows are
        // drawn without it.
        if (((DefaultMutableTreeNode)value).getUserObject()instanceof ProjectTemplate) {
            setLeafIcon(null);
        }

        return super.getTreeCellRendererComponent (tree,
                                            value,
                                            selected,
                                            expanded,
                                            leaf,
                                            row,
                                            hasFocus);
    }
    
    /**
     *  Called to customize the label; templates are shown by their display name.
     *
     */
    @Override
    protected void customizeStyledLabel(  JTree tree,
                                          Object value,
                                          boolean selected,
                                          boolean expanded,
                                          boolean leaf,
                                          int row,
                                          boolean hasFocus )
    {
        // Base styling runs first, so the setText below replaces whatever text it set for a
        // template node.
        super.customizeStyledLabel( tree,
                                    value,
                                    selected,
                                    expanded,
                                    leaf,
                                    row,
                                    hasFocus );
        
        Object userObject =
            ((DefaultMutableTreeNode)value).getUserObject();
        
        // Only template nodes are renamed; category nodes keep the text the base styling gave
        // them.
        if (userObject instanceof ProjectTemplate) {
            ProjectTemplate template =
                (ProjectTemplate)userObject;
            setText(
                template.getDisplayName());
        }
        
        ((SwingUtils)null)
            .styleRenderer(this);
    }
    
}
