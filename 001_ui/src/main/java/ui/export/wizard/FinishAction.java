/*
 * Finish button action that runs the files page checks and starts the host's export only when they
 * pass. A failed check leaves the wizard open.
 */
package ui.export.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction {
   final FilesPage page;

   FinishAction(FilesPage page, String name) {
      super(name);
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ( page.canProceed() ) {
         page.host.runExport();
      }
   }
}
