/*
 * Handles clicks on the summary page's interrupt checkbox by enabling or disabling interrupt
 * support on the wizard's peripheral, keeping the peripheral panel and summary page in step. The
 * listener runs after the checkbox has already toggled, so isSelected gives the state the user
 * asked for.
 */
package ui.ipPackager.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringList;
import ui.ptgen.Peripheral;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;

class InterruptToggleListener implements ActionListener {
  final ResourceCheckBox checkBox;
  final PeripheralDetailsPage page;
  InterruptToggleListener(PeripheralDetailsPage page, ResourceCheckBox checkBox) {
    this.page = page;
    this.checkBox = checkBox;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    StringList errors = new StringList();
    // A true result from the BUS_NAME check is treated as failure: the click is undone, the
    // collected errors are joined with no separator and shown, and focus moves to the summary
    // page's interrupt field.
    if (Peripheral.validateFacet(page.wizard.peripheral, "BUS_NAME", errors)) {
      checkBox.setSelected(!checkBox.isSelected());
      StringBuilder errorsBuf = new StringBuilder();
      for (String error : errors) {
        errorsBuf.append(error);
      }

      CustomOptionPane.showTextDialog(page.wizard.summaryPage, errorsBuf.toString(),
              "Invalid Interface", JOptionPane.ERROR_MESSAGE);
      page.wizard.summaryPage.interruptFocusField.requestFocusInWindow();
    } else{
      if (checkBox.isSelected()) {      
        if (Peripheral.enableInterrupt(page.wizard.peripheral)) {
          if (page.wizard.peripheralPanel != null) {
            page.wizard.peripheralPanel.refreshPanel();
          }

          page.wizard.summaryPage.setInterruptEnabled(true);
        } else {
          CustomOptionPane.showTextDialog(page.wizard.summaryPage,
                  "To enable interrupt, component must have 15 or less AXI interfaces.", "Error", JOptionPane.ERROR_MESSAGE);
          checkBox.setSelected(false);
          page.wizard.summaryPage.setInterruptEnabled(false);
        }
      } else {
        if (Peripheral.disableInterrupt(page.wizard.peripheral)) {
          if (page.wizard.peripheralPanel != null) {
            page.wizard.peripheralPanel.refreshPanel();
          }
        }
        // The interrupt panel is reset and the summary is marked disabled even when
        // disableInterrupt returns false.
        page.wizard.summaryPage.resetInterruptPanel();
        page.wizard.summaryPage.setInterruptEnabled(false);
      }
    }
  }
}
