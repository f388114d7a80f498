package ui.project.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the name field marks the name as the user's own, so a new location no longer replaces
 * it, and updates the preview.
 */
class ProjectNameKeyListener extends KeyAdapter {

  final UserDirs owner;

  ProjectNameKeyListener(UserDirs owner) {
    this.owner = owner;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // Set on any key release in the field, arrows included. It is never cleared here, so after
    // this a location change stops renaming.
    owner.userEdited = true;
    owner.updateLocationPreview();
  }
}
