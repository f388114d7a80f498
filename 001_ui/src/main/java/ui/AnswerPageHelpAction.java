/*
 * Opens one numbered support answer page through the session's URL opener, with the owning window
 * as parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;

class AnswerPageHelpAction implements ActionListener {
   final ProjectWindow window ;
   final int answerId;
   
   AnswerPageHelpAction(ProjectWindow window, int answerId){
      this.window = window ;
      this.answerId = answerId; 
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      // For answerId 123 the text appended to the web base is support/answers/123.htm; no
      // separator is added, so the base must end with one.
      String URL = AppUtils.getWebBase() + "support/answers/" + Integer.toString(answerId) + ".htm";
      AppUtils.getSession().openUrl(window, URL);
   }

}
