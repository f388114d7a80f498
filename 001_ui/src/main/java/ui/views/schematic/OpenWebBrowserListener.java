/*
 * Opens the address map page in a web browser by sending a common::webserver -open command to the
 * Tcl console.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.TclConsole;

class OpenWebBrowserListener implements ActionListener {
  final AddressMapView view;

  OpenWebBrowserListener(AddressMapView view) {
    this.view = view;
  }

  public void actionPerformed(ActionEvent e) {
    TclConsole.getInstance().evalTclCommand("common::webserver -open -page #/zen/ipi/addrmap");
  }
}
