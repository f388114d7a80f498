/*
 * Supplies the revision-history popup, titled "Revision History", and builds a new scrollable view
 * of the app's history text on each getComponent call.
 */
package ui.boards.info;

import java.awt.Component;

import ui.frmwork.xhub.Item;
import ui.utils.alertpopup.PopupOwner;

class RevisionHistoryProvider implements PopupOwner
{
   final Item app;

   RevisionHistoryProvider(Item app) {
      this.app = app;
   }

   @Override
   public Component getComponent() {
      return AppInfoPanel.buildRevisionHistory(app);
   }

   @Override
   public String getTitle() {
      return "Revision History";
   }
}
