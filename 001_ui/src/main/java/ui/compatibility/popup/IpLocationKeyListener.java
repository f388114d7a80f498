/*
 * Makes the close and confirm keys in the IP location field hide the surrounding JidePopup. Every
 * pressed, released and typed event for those keys is consumed.
 */
package ui.compatibility.popup;

import com.jidesoft.popup.JidePopup;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

class IpLocationKeyListener extends KeyAdapter {
  final CustomizeIpDialog owner;
  final IpLocationAction action;

  IpLocationKeyListener(IpLocationAction action, CustomizeIpDialog owner) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public void keyPressed(final KeyEvent zEvent) {
    if (SwingUtils.isCloseKey(zEvent) || SwingUtils.isConfirmKey(zEvent)) {
      zEvent.consume();

      // Nothing to hide while the chooser is not inside a JidePopup.
      Component popup = ComponentFinder.findAncestorInstance(action.owner.locationChooser, JidePopup.class);
      if (popup == null) {
        return;
      }

      if (SwingUtils.isConfirmKey(zEvent)) {
        // On confirm, the dialog's OK button stays disabled from this key press until the deferred
        // hide has run. It is re-enabled there only if getOkButton() is still non-null.
        action.owner.getOkButton().setEnabled(false);
      }

      final JidePopup popupMenu = (JidePopup) popup;

      SwingUtilities.invokeLater(() -> {
        popupMenu.hidePopup();
        if (SwingUtils.isConfirmKey(zEvent) && action.owner.getOkButton() != null) {
          action.owner.getOkButton().setEnabled(true);
        }
      });
    }
  }

  @Override
  public void keyReleased(final KeyEvent zEvent) {
    if (SwingUtils.isCloseKey(zEvent) || SwingUtils.isConfirmKey(zEvent)) {
      zEvent.consume();
    }
  }

  @Override
  public void keyTyped(final KeyEvent zEvent) {
    if (SwingUtils.isCloseKey(zEvent) || SwingUtils.isConfirmKey(zEvent)) {
      zEvent.consume();
    }
  }
}
