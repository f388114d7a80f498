package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the settings dialog of the window.
 */
class OptionsAction implements ActionListener
{
  final ProjectWindow owner;

  OptionsAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is not read; callers may pass null.
    owner.showSettingsDialog();
  }
}
