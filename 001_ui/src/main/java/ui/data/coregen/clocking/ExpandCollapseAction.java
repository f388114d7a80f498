/*
 * A Swing action shared by a tree's expand-all and collapse-all buttons: the "expand_all" action
 * command expands the whole SelectionTree, and every other command, null included, collapses it.
 */
package ui.data.coregen.clocking;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.panel.selection.tree.SelectionTree;

public class
ExpandCollapseAction
    extends AbstractAction
{
    final BrowserToolBar owner;
    SelectionTree tree;
    
    public
    ExpandCollapseAction(BrowserToolBar theOwner, SelectionTree theTree)
    {
        super();
        this.owner = theOwner;
        this.tree=theTree;
    }
    
    @Override
    public void
    actionPerformed(ActionEvent e)
    {
        if ("expand_all".equals(e.getActionCommand())) {
        	tree.expandAll();
        }
        else {
        	tree.collapseAll();
        }
    }
}
