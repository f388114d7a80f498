/*
 * Shows a success or failure dialog with next-step commands when a run stage finishes. The
 * constructor builds the message and title from the run name and result, registers a
 * RunNotifyFilter as a GUI predicate, and schedules a NextStepDialog on the Swing event thread.
 * The static selectedCommands set is shared by all notifiers: updateSelection records which
 * buttons were selected, keyed by action command, and restoreSelected reselects them in later
 * dialogs.
 */
package ui.project.dialogs;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.TclConsole;
import ui.data.design.ConstraintSet;
import ui.project.Project2;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.views.workspace.DialogOwner;

public class RunFinishedNotifier
{
  // Suffix text
  private static final String successSuffix = " successfully completed.";
  private static final String failureSuffix = " failed.";
  private static final String completedTitle = " Completed";
  private static final String failedTitle = " Failed";
  /**
   * Shared across instances and never cleared here, so a choice persists for the life of the
   * class.
   */
  static Set<String> selectedCommands = new HashSet<String>(); 
  
  DialogOwner window;
  RunStage run;
  RunResult result;
  ConstraintSet design;
  
  private static final int maxCount = 5;
  /**
   * Read by RunNotifyFilter, which keeps returning true while this is true.
   */
  boolean finished = true;
  Project2 project;
  
  public RunFinishedNotifier(DialogOwner window, ConstraintSet design, RunStage run, RunResult result, String command)
  {
    this.window = window;
    this.project = window.getProject();
    this.run = run;
    this.result = result;
    this.design = design;

    String dialogMessage;
    String dialogTitle;
    String prefix = "";

    // If sourcing, skip the notification dialog
    if (TclConsole.getInstance().isSourcing())
    {
      // The fields are already set at this point, but no dialog is built and no filter is
      // registered.
      return;
    }
    
    // Add project prefix if multiple open projects.
    if (PlanAhead.getInstance().getOpenProjectList().size() > 1)
    {
      // With two open projects the message reads, for example, "Project 'p1' synth_1 successfully
      // completed.", while the title stays "synth_1 Completed".
      prefix = "Project '" + window.getProject().getName() + "' ";
    }

    String runName = run.getName();
    // Any result other than SUCCESSFUL is reported as a failure, with an error icon.
    dialogMessage = prefix + ((result.equals(RunResult.SUCCESSFUL)) ? runName + successSuffix : runName + failureSuffix);
    dialogTitle = (result.equals(RunResult.SUCCESSFUL)) ? runName + completedTitle : runName + failedTitle;

    NextStepDialog dialog = new NextStepDialog(this,
        window.getOwnerWindow(), 
        (result.equals(RunResult.SUCCESSFUL)) ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE,
        dialogMessage, 
        command, 
        dialogTitle, 
        (result.equals(RunResult.SUCCESSFUL)) ? MainMenuMgr.NotifyRunFinishedDialog_COMPLETED : MainMenuMgr.NotifyRunFinishedDialog_FAILED);
    finished = true;
    AppEnvironment.addGuiPredicate(new RunNotifyFilter(this));
    // Showing the dialog is deferred to the event thread, and the restricted Tcl check runs at
    // that later time.
    SwingUtilities.invokeLater(
        new Runnable()
        {
          public void run()
          {
            if (!AppEnvironment.isRestrictedTcl())
            {
              dialog.showDialog();
            }
          }
        });
  }

  final void restoreSelected(AbstractButton cb)
  {
    String key = cb.getActionCommand();
    if (selectedCommands.contains(key))
    {
      cb.setSelected(true);
    }
  }

  final void updateSelection(AbstractButton button)
  {
    boolean isSelected = button.isSelected();
    String key = button.getActionCommand();
    // The set changes only when the button state and set membership disagree, so repeated calls
    // with the same state do nothing.
    boolean needToAdd = isSelected != selectedCommands.contains(key);
    if (needToAdd)
    {
      if (isSelected)
      {
        selectedCommands.add(key); 
      }
      else
      {
        selectedCommands.remove(key);
      }
    }
    return;
  }
}
