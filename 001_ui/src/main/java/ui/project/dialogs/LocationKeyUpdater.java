package ui.project.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing a location updates the 'Project will be created at' preview.
 */
class LocationKeyUpdater extends KeyAdapter {

  final UserDirs owner;

  LocationKeyUpdater(UserDirs owner) {
    this.owner = owner;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // Runs on every key release, so the preview follows each character typed.
    owner.updateLocationPreview();
  }
}
