package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.ProjectView;

/**
 * Shows the About dialog of the current view of the window.
 */
class AboutAction implements ActionListener
{
  final ProjectWindow owner;

  AboutAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    ProjectView view = owner.getCurrentView();
    if (view != null)
    {
      view.showAboutDialog();
    }
  }
}
