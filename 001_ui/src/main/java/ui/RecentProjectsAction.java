package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the project that was opened last, when there is one.
 */
class RecentProjectsAction implements ActionListener
{
  final ProjectWindow owner;

  RecentProjectsAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    String path = PlanAhead.getInstance().getRecentProjects().getLastProjectPath();
    // A null or empty path means no project was opened yet; the action then does nothing.
    if (path != null && !path.isEmpty())
    {
      PlanAhead.getInstance().openProjectFile(path, true, null);
    }
  }
}
