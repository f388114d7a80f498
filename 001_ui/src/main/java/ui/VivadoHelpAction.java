/*
 * Opens a fixed product page under the web base through the session's URL opener, parented to the
 * owning window.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;

 class VivadoHelpAction implements ActionListener {
   final ProjectWindow window ;
   
    VivadoHelpAction(ProjectWindow window) {
      this.window = window ;
    }

   @Override
   public void actionPerformed(ActionEvent e) {
      String URL = AppUtils.getWebBase() + "products/design-tools/vivado/index.htm";
      AppUtils.getSession().openUrl(window, URL);
   }
}
