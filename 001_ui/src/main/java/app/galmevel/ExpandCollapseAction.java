package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shared toolbar action for the kernel arguments panel: the expand_all command expands every table
 * row, and any other command collapses them all.
 */
class ExpandCollapseAction extends AbstractAction
{
   final KernelArgsPanel panel;
   
   ExpandCollapseAction(KernelArgsPanel panel)
   {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if ("expand_all".equals(e.getActionCommand())) {
         panel.table.expandAll();
      } else {
         panel.table.collapseAll();
      }
   }
}
