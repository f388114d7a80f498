/*
 * Opens the support answers index page, relative to the web base, through the session's URL opener
 * with the owning window as parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;

 class AnswersHelpAction implements ActionListener {
   final ProjectWindow window ;
   
    AnswersHelpAction(ProjectWindow window) {
      this.window = window ;
    }

   @Override
   public void actionPerformed(ActionEvent e) {
      String URL = AppUtils.getWebBase() + "support/answers/index.htm";
      AppUtils.getSession().openUrl(window, URL);
   }
}
