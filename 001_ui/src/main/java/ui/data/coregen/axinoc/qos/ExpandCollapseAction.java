/*
 * Swing action behind both the expand and the collapse controls; the event's action command
 * decides which one runs.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
   final NocParamHolder owner;

   ExpandCollapseAction(NocParamHolder owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent ae) {
      // Any command other than "expand_all", including a null command, collapses the whole tree
      // table.
      if("expand_all".equals(ae.getActionCommand())) {
         owner.treeTable.expandAll();
      } else {
         owner.treeTable.collapseAll();
      }

   }
}
