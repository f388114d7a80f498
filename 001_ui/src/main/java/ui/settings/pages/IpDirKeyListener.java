/*
 * Calls the owning IpSettingsPage's notifyChanged on each key release, so typing a directory path
 * registers as a change.
 */
package ui.settings.pages;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IpDirKeyListener extends KeyAdapter {

  final IpSettingsPage owner;

  IpDirKeyListener(IpSettingsPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void keyReleased(KeyEvent event) {
    owner.notifyChanged();
  }
}
