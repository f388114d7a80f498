package ui.project.dialogs;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

/**
 * A location chosen with the browse button proposes a project name in it and updates the preview.
 */
class LocationChangeListener implements ChangeListener2 {

  final UserDirs owner;

  LocationChangeListener(UserDirs owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ChangeEvent2 source) {
    // A browse does both steps at once, where typing splits them between LocationKeyListener and
    // LocationKeyUpdater.
    owner.syncNameFromLocation();
    owner.updateLocationPreview();
  }
}
