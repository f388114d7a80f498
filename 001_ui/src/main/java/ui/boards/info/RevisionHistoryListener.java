/*
 * Handles the Revision History link by building the popup for the panel's current app and showing
 * it at the centre of the clicked component.
 */
package ui.boards.info;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AttachedPopup;

class RevisionHistoryListener implements ActionListener
{
   final AppInfoPanel owner;

   RevisionHistoryListener(AppInfoPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      AttachedPopup p = AppInfoPanel.showRevisionDialog(owner, owner.app);
      Object source = e.getSource();
      // The source must be a Component shown on screen; for one at screen x 100 and width 80, the
      // popup's x is 100 + 80 / 2 = 140.
      Point locationOnScreen = ((Component) source).getLocationOnScreen();
      p.showAtPoint(locationOnScreen.x + ((Component) source).getWidth() / 2, locationOnScreen.y + ((Component) source).getHeight() / 2);
      p.cleanup();
   }
}
