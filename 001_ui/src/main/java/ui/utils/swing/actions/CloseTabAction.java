/*
 * Hides the owning view's collapsible options area when fired, and does nothing when that view
 * built no options split pane.
 */
package ui.utils.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseTabAction extends AbstractAction {
   final ErrorView owner;

   CloseTabAction(ErrorView owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (this.owner.optionsSplit != null) {
         this.owner.optionsSplit.setOptionsVisible(false);
      }

   }
}
