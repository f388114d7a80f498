/*
 * Opens the design page under the web base through the session's URL opener, with the owning
 * window as parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;

class DesignHelpAction implements ActionListener {
   final ProjectWindow window ;

    DesignHelpAction(ProjectWindow window) {
      this.window = window ;
    }

   @Override
   public void actionPerformed(ActionEvent e) {
      String URL = AppUtils.getWebBase() + "design";
      AppUtils.getSession().openUrl(window, URL);
   }
}
