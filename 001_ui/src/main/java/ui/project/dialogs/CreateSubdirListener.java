package ui.project.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

/**
 * The create-subdirectory box: its choice is kept for the next project, and the preview follows
 * it.
 */
class CreateSubdirListener implements ActionListener {

  final UserDirs owner;

  CreateSubdirListener(UserDirs owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Stored on every toggle. The key must match wherever the box's starting state is read.
    Preferences.getInstance().setBooleanPreference("CREATE_PROJECT_SUBDIRECTORY", owner.createSubdirCheckBox.isSelected());
    // Runs after storing, so the preview follows the box's new state.
    owner.updateLocationPreview();
  }
}
