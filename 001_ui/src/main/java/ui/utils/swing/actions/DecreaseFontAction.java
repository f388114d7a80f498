/*
 * Menu action whose handler calls compact() on the listener of the tree table view given at
 * construction.
 */
package ui.utils.swing.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DecreaseFontAction implements ActionListener
{
   final TreeTableView treePanel;
   
   DecreaseFontAction(TreeTableView panel)
   {
      treePanel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent ev)
   {
      treePanel.listener.compact();
   }
};
