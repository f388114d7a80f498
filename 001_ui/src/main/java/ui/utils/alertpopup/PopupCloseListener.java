package ui.utils.alertpopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the owning AttachedPopup when its close button is pressed.
 */
class PopupCloseListener implements ActionListener {

  /**
   * Popup closed by this listener.
   */
  final AttachedPopup owner;

  PopupCloseListener(AttachedPopup owner) { this.owner = owner; }

  @Override
  public void actionPerformed(ActionEvent e) {
    // close() saves the placement before hiding.
    owner.close();
}}
