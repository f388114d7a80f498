/*
 * Opens the support page under the web base, or under the vendor address when the system view is
 * active, through the session's URL opener.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;

 class SupportHelpAction implements ActionListener {
   final ProjectWindow window ;
   
    SupportHelpAction(ProjectWindow window) {
      this.window = window ;
    }

   @Override
   public void actionPerformed(ActionEvent e) {
      String URL = AppUtils.getWebBase();
      if (AppUtils.isSystemView()) {
         URL = AppUtils.getVendorUrl();
      }

      // Either base gets support appended with no separator, so it must end with one.
      URL += "support";
      AppUtils.getSession().openUrl(window, URL);
   }
}
