/*
 * Task that writes the project Tcl script and then offers to open it. execute makes the dialog's
 * project current in the Tcl engine, then evaluates the prepared write_project_tcl command. When
 * progress reaches TaskStatus.DONE, setProgress schedules a yes/no question on the Swing event
 * thread. A yes opens the file in the flow navigator and records its absolute path with the error
 * monitor. The task reports indeterminate progress and never reports itself finished.
 */
package ui.project.dialogs;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

class WriteTclTask implements Task
{
  final String tclScript;
  final File file;

  final WriteProjectTclDialog owner;

  WriteTclTask(WriteProjectTclDialog owner, String tclScript, File file)
  {
    this.owner = owner;
    this.tclScript = tclScript;
    this.file = file;
  }

  public String getTitle()
  {
    return "Write Project to Tcl";
  }

  public String getMessage()
  {
    return "Writing Tcl file";
  }

  public boolean isAvailable()
  {
    return false;
  }

  public void execute()
  {
    // ensure that project is installed as current project in Tcl engine
    ProjectActions.setCurrentProject(owner.project.getProject());

    // Invoke Tcl command
    TclConsole.getInstance().evalTclCommandWithDialog(tclScript);
  }

  public void setProgress(int percent)
  {
    // Other progress values are ignored; only DONE triggers the follow-up question.
    if (percent == TaskStatus.DONE)
    {
      // Only the file name appears, as in "Successfully generated 'proj.tcl' file. Would you like
      // to open the file now?".
      final String message = "Successfully generated '" + file.getName() + "' file. Would you like to open the file now?";

      // Open finished Tcl file
      SwingUtilities.invokeLater(
          new Runnable()
          {
            public void run()
            {
              if (CustomOptionPane.showTypedDialog(owner.project.getParentWindow(), 
                                                   message, 
                                                   "Write Project to Tcl", 
                                                   JOptionPane.YES_NO_OPTION, 
                                                   JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
              {
                ProjectView view = owner.project;
                view.getFlowNavigator().openFile(file, true, true, false, null, null, 0, true);
                PlanAhead.getInstance().getErrorMonitor().recordFile(file.getAbsolutePath());
              }
            }
          });
    }
  }

  public boolean isFinished()
  {
    return false;
  }

  public boolean isIndeterminate()
  {
    return true;
  }
}
