/*
 * Next button action for the import ports page. It calls validateSelection, which shows its own
 * error dialogs, and moves the host to its next page only when that returns true.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction extends AbstractAction {
   final ImportPortsPage page;

   NextPageAction(ImportPortsPage page, String name) {
      super(name);
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ( page.validateSelection() ) {
         page.host.setCurrentPage(page.host.nextPage);
      }
   }
}
