/*
 * Confirms and starts the killing of runs. startKill passes the task's message list, runs and
 * project to showKillConfirmation. That method shows a modal KillRunsDialog and, on RESULT_OK,
 * queues a KillRunsTask on the Swing event thread. The task then calls askDeleteFiles, which words
 * its prompt by the number and kind of the runs.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.dialogs.runs.KillRunsDialog;

public abstract class AbstractKillRunAction extends ui.frmwork.BackgroundTask
{
  protected ArrayList<Run> runs;
  private ui.project.Project2 project;

  public AbstractKillRunAction(ArrayList<Run> runs, ui.project.Project2 project)
  {
    this.runs = runs;
    this.project = project;
  }

  public AbstractKillRunAction(Run run, ui.project.Project2 project)
  {
    // The single run is wrapped in a new ArrayList, so both constructors leave runs as an
    // ArrayList whatever the caller passed.
    this.runs = new ArrayList(Arrays.asList(new Run[] { run }));
    this.project = project;
  }

  @Override
  public void startKill(ui.views.workspace.DialogOwner owner)
  {
    // The task's own messageList decides whether any confirmation appears at all.
    showKillConfirmation(owner, this.messageList, this.runs, this.project);
  }

  @Override
  public void showMessage(ui.views.workspace.DialogOwner owner, String message)
  {
  }

  public static void showKillConfirmation(ui.views.workspace.DialogOwner owner, ui.views.messages.model.MessageList messages, ArrayList<Run> runs, ui.project.Project2 project)
  {
    // With a null or empty message list no dialog is shown and no KillRunsTask is queued.
    if ((messages == null) || (!messages.hasMessages()))
    {
      return;
    }

    KillRunsDialog dialog = new KillRunsDialog(owner.getFrame(), owner, runs, messages);
    dialog.setModal(true);
    dialog.showDialog();

    // invokeLater queues the kill to run after the modal dialog has closed and this method has
    // returned.
    if (dialog.getDialogResult() == KillRunsDialog.RESULT_OK)
      SwingUtilities.invokeLater(new KillRunsTask(runs, owner, project));
  }

  /** Shows the messages of the runs and, when the user confirms, kills the runs. */
  public static void reportMessages(ui.views.workspace.DialogOwner owner, ui.views.messages.model.MessageList messages, ArrayList<Run> runs, ui.project.Project2 project)
  {
    showKillConfirmation(owner, messages, runs, project);
  }

  static int askDeleteFiles(ArrayList<Run> runs, ui.project.Project2 project)
  {
    String processText = " implementation process";
    // The wording depends on the runs: two or more give " processes", one synthesis run "
    // synthesis process", one bitgen run " generate bitstream process", and any other single run
    // keeps " implementation process". An empty list fails at get(0), so callers pass at least one
    // run.
    if (runs.size() > 1)
      processText = " processes";
    else if (runs.get(0).isSynthesis())
      processText = " synthesis process";
    else if (runs.get(0).isBitgen()) {
      processText = " generate bitstream process";
    }

    Object[] options = { "OK", "Cancel" };
    String message = "You are about to kill your running" + processText + ". " + "Would you like to delete the generated files in the working directory?";

    // Cancel (options[1]) is the preselected choice; the returned int is what KillRunsTask tests
    // before killing.
    return ui.utils.swing.CustomOptionPane.showOptionDialog(ui.PlanAhead.getInstance().getFrameForProject(project), ui.utils.StringUtils2.wrapText(message), "Cancel Run", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
  }

  @Override
  public String getDialogKey()
  {
    return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
  }
}
