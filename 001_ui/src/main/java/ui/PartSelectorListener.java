package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.project.Project2;
import ui.utils.UiActions;

/**
 * Makes the part chosen in the toolbar's part selector the part of the current project.
 */
class PartSelectorListener implements ActionListener
{
  final MainToolbar toolbar;

  PartSelectorListener(MainToolbar toolbar)
  {
    this.toolbar = toolbar;
  }

  public void actionPerformed(ActionEvent e)
  {
    Object part = toolbar.partSelector.getSelectedItem();
    Project2 project = UiActions.getCurrentProject();
    // No selection, no project, or the same part: no Tcl command runs, so reselecting the current
    // part does nothing.
    if (part == null || project == null || part.equals(project.getPart()))
    {
      return;
    }
    TclConsole.getInstance().evaluate("set_property PART " + part + " [current_project]");
  }
}
