package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the feedback page in the help browser; does nothing while disabled.
 */
class FeedbackAction implements ActionListener
{
  final ProjectWindow owner;
  /**
   * Fixed at construction: a disabled instance stays a no-op for its whole life.
   */
  final boolean enabled;

  FeedbackAction(ProjectWindow owner, boolean enabled)
  {
    this.owner = owner;
    this.enabled = enabled;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (enabled)
    {
      owner.openHelpPage("t=feedback");
    }
  }
}
