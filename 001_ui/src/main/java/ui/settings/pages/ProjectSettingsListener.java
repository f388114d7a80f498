/*
 * Forwards each finished edit reported through ChangeListener2 to the owning ProjectSettingsPage's
 * notifyChanged and ignores edit starts; the page registers it on the project directory chooser.
 */
package ui.settings.pages;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class ProjectSettingsListener implements ChangeListener2 {
  
  final ProjectSettingsPage owner;
  
  ProjectSettingsListener(ProjectSettingsPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onEditStarted(ChangeEvent2 event) {
    // no action yet
  }
  @Override
  public void onEditFinished(ChangeEvent2 event) {
    owner.notifyChanged();
  }
}
