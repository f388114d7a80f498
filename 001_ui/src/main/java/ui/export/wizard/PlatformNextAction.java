/*
 * Next button action for platform wizard pages. It first asks the page whether it may proceed.
 * Then it has the host install its own next action and runs the action the host returns, so the
 * page change itself is done by the host.
 */
package ui.export.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PlatformNextAction extends AbstractAction {
   final PlatformWizardPage page;

   PlatformNextAction(PlatformWizardPage page, String name) {
      super(name);
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ( page.canProceed() ) {
         page.host.installNextAction();
         page.host.getNextAction().actionPerformed(e);
      }
   }
}
