/*
 * Next-button action of the peripheral details page. On first use it creates the peripheral. On
 * later uses it copies any changed name, version, display name, description or location into the
 * peripheral and refreshes the panel. It then stops on an IP that already exists unless overwrite
 * is ticked, and runs the VLNV check before committing the summary page and moving to it.
 */
package ui.ipPackager.wizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.common.collections.StringList;
import ui.ptgen.Peripheral;
import ui.utils.swing.CustomOptionPane;

class NextPageAction extends AbstractAction {
  final PeripheralDetailsPage page;
  NextPageAction(PeripheralDetailsPage page, String next) { 
    super(next);
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    // Creation failures return here; createPeripheral shows a dialog only for creation errors, and
    // its location checks fail silently.
    if (page.wizard.peripheral == null) {
      if (!page.createPeripheral()) {
        return;
      } 
    } else {
      String location = page.getIpLocation();
      // An empty location, or an existing directory that is not writable, ends the click with no
      // message.
      if (location == null || location.isEmpty())
        return;
      
      File ips = new File(location);
      if (ips.exists() && !ips.canWrite())
        return;
      
      if (!page.wizard.peripheral.getName().equals(page.getIpName())) {
        page.wizard.peripheral.setName(page.getIpName());
      }
      if (!page.wizard.peripheral.getVersion().equals(page.getVersion())) {
        page.wizard.peripheral.setVersion(page.getVersion());
      }
      if (!page.wizard.peripheral.getDisplayName().equals(page.getDisplayName())) {
        page.wizard.peripheral.setDisplayName(page.getDisplayName());
      }
      if (!page.wizard.peripheral.getDescription().equals(page.getDescriptionText())) {
        page.wizard.peripheral.setDescription(page.getDescriptionText());
      }
      if (!page.wizard.peripheral.getLocation().equals(location)) {
        page.wizard.peripheral.setLocation(location);
      }
      
      
      // The panel's module name follows the display name, not the IP name.
      page.wizard.peripheralPanel.getPeripheralModel().setModuleName(page.getDisplayName());
      page.wizard.peripheralPanel.refreshPanel();
    }
    
    StringList errors = new StringList();
    StringBuilder errorBuf = new StringBuilder("<html>");
    
    // This check also runs right after a fresh creation, so a new peripheral whose IP is already
    // on disk also needs the overwrite box.
    if ((page.wizard.peripheral != null) &&
            (Peripheral.isIPExistsOnDisk(page.wizard.peripheral))  && 
            !page.overwriteCheckBox.isSelected()) {
      CustomOptionPane.showTextDialog(page.wizard.summaryPage, "The IP already exists. Change either IP name or version to create a new IP", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // A false VLNV result is treated as passing; on a true result the collected errors are shown
    // one per line in an HTML dialog.
    if (!Peripheral.validateFacet(page.wizard.peripheral, "VLNV", errors)) {
      page.wizard.setNextPage(page.wizard.summaryPage);
      page.wizard.summaryPage.commitPage();
      AbstractDialogPage nextPage = page.wizard.getNextPage();
      if (nextPage != null) {
        page.wizard.setCurrentPage(nextPage, false);
      }
    } else {
      for (String error : errors) {
        errorBuf.append(error).append("<br>");
      }
      errorBuf.append("</html>");
      CustomOptionPane.showTextDialog(page.wizard.summaryPage, errorBuf.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }
}
