/*
 * Action behind the dialog's find command: it calls showPopupList as the buttons do, saves the
 * find-and-replace panel's data, and, when a results tab is requested, stores the new-tab
 * preference and opens that tab.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;

class FindInFilesAction extends AbstractAction {
   final FindInFilesDialog owner;

   FindInFilesAction(FindInFilesDialog owner, String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      owner.showPopupList(null, false);
      // While a background task is active the action stops after the popup call, unless the timing
      // wizard is running.
      if (AppEnvironment.isBackgroundTaskActive() && !AppEnvironment.isTimingWizard())
         return;
      owner._findAndReplacePanel.saveData();

      // Open Results Tab
      if (owner.isResultTabRequested()) {
         // The checkbox state is saved under FindInFilesOpenNewTab before the tab opens.
         Preferences.getInstance().setBooleanPreference("FindInFilesOpenNewTab", owner.newTabCheckBox.isSelected());
         owner.openResultsTab();
      }
   }
}
