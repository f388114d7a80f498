/*
 * Calls the owning ProjectSettingsPage's notifyChanged on every action event; the page attaches it
 * to the language radios and the reopen checkbox.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectChangeListener implements ActionListener {

  final ProjectSettingsPage owner;

  ProjectChangeListener(ProjectSettingsPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.notifyChanged();
  }
  
}
