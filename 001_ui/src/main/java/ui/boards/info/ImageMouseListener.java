/*
 * Makes the panel's image behave like a link: the cursor becomes the link cursor over it, and a
 * mouse press opens the panel's current imagePath through the session.
 */
package ui.boards.info;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class ImageMouseListener implements MouseListener
   {
      final AppInfoPanel owner;

      ImageMouseListener(AppInfoPanel owner) {
         this.owner = owner;
      }

      @Override
      public void mouseClicked(MouseEvent e) {

      }

      @Override
      public void mousePressed(MouseEvent e) {
         // Acts on press, not click, and opens whatever imagePath holds at that moment, which is
         // the local file once one is cached or else the remote URL.
         if (StringUtils2.isValid(owner.imagePath)) {
            AppEnvironment.getSession().open(owner, owner.imagePath);
         }
      }

      @Override
      public void mouseReleased(MouseEvent e) {

      }

      @Override
      public void mouseEntered(MouseEvent e) {
         Cursor scp = SwingUtils.linkCursor;
         // The cursor is set on the whole owner panel, not only the label, and goes back to the
         // default on exit.
         owner.setCursor(scp);
      }

      @Override
      public void mouseExited(MouseEvent e) {
         Cursor defaultCursor = Cursor.getDefaultCursor();
         owner.setCursor(defaultCursor);
      }

   }
