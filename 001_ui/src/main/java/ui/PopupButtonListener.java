/*
 * When the toolbar button is pressed, builds a fresh popup and shows it against the button. The
 * popup holds three hardware dashboard items, in the order new, reset and close, taken from a
 * HardwareMenu on the toolbar context's canvas.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import ui.actions3.HardwareMenu;
import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;

class PopupButtonListener implements ActionListener
{
  final JButton popupButton;
  final MainToolbar toolbar;

  PopupButtonListener(MainToolbar toolbar, JButton popupButton)
  {
    this.toolbar = toolbar;
    this.popupButton = popupButton;
  }

  public void actionPerformed(ActionEvent e) {
    // The trigger passed to showPopup is a synthetic click event. Its id, 500, is
    // MouseEvent.MOUSE_CLICKED, and its point is x 0 and y equal to the button height, the
    // button's lower-left corner.
    MouseEvent popupTrigger = new MouseEvent(popupButton, 500, 0, 0, 0,
      popupButton.getHeight(), 1, false);
    JPopupMenu popupMenu = new PopupMenu();
    HardwareMenu menu = new HardwareMenu(toolbar.context.getCanvas(), new
        ArrayList<>());
    popupMenu.add(menu.getNewHardwareDashboardItem());
    popupMenu.add(menu.getResetHardwareDashboardsItem());
    popupMenu.add(menu.getCloseHardwareDashboardsItem());
    SwingUtils.showPopup(popupMenu, popupTrigger);
  }
}
