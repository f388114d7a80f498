package ui.project.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing a location proposes the next free project name in it (unless the user edited the name).
 */
class LocationKeyListener extends KeyAdapter {

  final UserDirs owner;

  LocationKeyListener(UserDirs owner) {
    this.owner = owner;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // This only proposes the name. LocationKeyUpdater refreshes the preview on the same key
    // release.
    owner.syncNameFromLocation();
  }
}
