/*
 * Click listener shared by the three import radio buttons that enables each file chooser only
 * while its radio is selected. Choosing no import therefore disables both choosers.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortsSelectionListener implements ActionListener {
   final ImportPortsPage page;

   PortsSelectionListener(ImportPortsPage page) {
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      page.xdcChooser.setEnabled(page.xdcRadio.isSelected());
      page.csvChooser.setEnabled(page.csvRadio.isSelected());
   }
}
