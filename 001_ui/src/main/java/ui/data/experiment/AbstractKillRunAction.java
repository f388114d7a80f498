package ui.data.experiment;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.dialogs.runs.KillRunsDialog;

/**
 * Base task for killing runs: it asks for confirmation, then queues the kill on the Swing event
 * thread.
 */
public abstract class AbstractKillRunAction extends ui.frmwork.BackgroundTask
{
  protected ArrayList<Run> runs;
  private ui.project.Project2 project;

  public AbstractKillRunAction(ArrayList<Run> paramArrayList, ui.project.Project2 paramProject2)
  {
    this.runs = paramArrayList;
    this.project = paramProject2;
  }

  public AbstractKillRunAction(Run paramRun, ui.project.Project2 paramProject2)
  {
    // A real ArrayList, not the fixed-size Arrays.asList view, so the list can grow.
    this.runs = new ArrayList(Arrays.asList(new Run[] { paramRun }));
    this.project = paramProject2;
  }

  @Override
  public void startKill(ui.views.workspace.DialogOwner paramDialogOwner)
  {
    showKillConfirmation(paramDialogOwner, this.messageList, this.runs, this.project);
  }

  @Override
  public void showMessage(ui.views.workspace.DialogOwner paramDialogOwner, String paramString)
  {
  }

  public static void showKillConfirmation(ui.views.workspace.DialogOwner paramDialogOwner, ui.views.messages.model.MessageList paramMessageList, ArrayList<Run> paramArrayList, ui.project.Project2 paramProject2)
  {
    // With no messages, no dialog appears and nothing is killed.
    if ((paramMessageList == null) || (!paramMessageList.hasMessages()))
    {
      return;
    }

    KillRunsDialog localKillRunsDialog = new KillRunsDialog(paramDialogOwner.getFrame(), paramDialogOwner, paramArrayList, paramMessageList);
    localKillRunsDialog.setModal(true);
    localKillRunsDialog.showDialog();

    // The kill is queued only when the dialog returns OK.
    if (localKillRunsDialog.getDialogResult() == KillRunsDialog.RESULT_OK)
      SwingUtilities.invokeLater(new KillRunsTask(paramArrayList, paramDialogOwner, paramProject2));
  }

  /** Shows the messages of the runs and, when the user confirms, kills the runs. */
  public static void reportMessages(ui.views.workspace.DialogOwner paramDialogOwner, ui.views.messages.model.MessageList paramMessageList, ArrayList<Run> paramArrayList, ui.project.Project2 paramProject2)
  {
    showKillConfirmation(paramDialogOwner, paramMessageList, paramArrayList, paramProject2);
  }

  static int askDeleteFiles(ArrayList<Run> paramArrayList, ui.project.Project2 paramProject2)
  {
    // Needs a non-empty list. More than one run reads "processes", a single synthesis or bitstream
    // run gets its own wording, and anything else reads "implementation process".
    String str1 = " implementation process";
    if (paramArrayList.size() > 1)
      str1 = " processes";
    else if (((Run)paramArrayList.get(0)).isSynthesis())
      str1 = " synthesis process";
    else if (((Run)paramArrayList.get(0)).isBitgen()) {
      str1 = " generate bitstream process";
    }

    Object[] arrayOfObject = { "OK", "Cancel" };
    String str2 = "You are about to kill your running" + str1 + ". " + "Would you like to delete the generated files in the working directory?";

    // The second option, Cancel, is the preselected default.
    return ui.utils.swing.CustomOptionPane.showOptionDialog(ui.PlanAhead.getInstance().getFrameForProject(paramProject2), ui.utils.StringUtils2.wrapText(str2), "Cancel Run", 2, 3, null, arrayOfObject, arrayOfObject[1]);
  }

  @Override
  public String getDialogKey()
  {
    return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
  }
}
