/*
 * Opens the project file whose path was fixed when the listener was built, through the
 * application's shared instance, each time the action fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a recent project by its path.
 */
class OpenRecentAction implements ActionListener
{
  final ProjectWindow owner;
  final String path;

  OpenRecentAction(ProjectWindow owner, String path)
  {
    this.owner = owner;
    this.path = path;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The path goes to the application instance exactly as stored when the listener was built.
    PlanAhead.getInstance().openProjectFile(path, true, null);
  }
}
