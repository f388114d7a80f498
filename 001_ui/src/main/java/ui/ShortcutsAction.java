package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the settings dialog, where the keyboard shortcuts are listed and changed; does nothing
 * while disabled.
 */
class ShortcutsAction implements ActionListener
{
  final ProjectWindow owner;
  /**
   * Fixed at construction: a disabled action ignores every event instead of being removed.
   */
  final boolean enabled;

  ShortcutsAction(ProjectWindow owner, boolean enabled)
  {
    this.owner = owner;
    this.enabled = enabled;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (enabled)
    {
      owner.showSettingsDialog();
    }
  }
}
