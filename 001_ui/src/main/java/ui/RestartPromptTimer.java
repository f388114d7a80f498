/*
 * Timer that shows the project-upgraded dialog at most once for the owner's project. A tick with
 * no project or no design manager stops the timer for good. When the conditions below hold, it
 * stops, marks the design manager busy and shows the dialog on the event thread, then clears busy.
 */
package ui;

import javax.swing.SwingUtilities;

import ui.compatibility.popup.ProjectUpgradedDialog;
import ui.frmwork.messages.MessageCount;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;

class RestartPromptTimer extends AnimationTimer
  {
  final PlanAheadBaseTab owner;

  RestartPromptTimer(final PlanAheadBaseTab owner, final int delay, boolean scheduled, boolean repeats, String timerName)
    {
    super(delay, scheduled, repeats, timerName);
    this.owner = owner;
    }

  public void timerActionPerformed()
    {
    if (owner.project == null || owner.project.getDesignMgr() == null)
      {
      setRepeats(false);
      stop();
      return;
      }

    // Needs the GUI-ready check false, an idle design manager, a writable working directory and no
    // earlier restart message for this project.
    if (!AppEnvironment.isGuiReady() && !owner.project.getDesignMgr().isBusy() &&
        FileUtils2.isWritablePath(AppEnvironment.getWorkingDirectoryPath()) && !MessageCount.wasShown(owner.project, "restart"))
      {
      setRepeats(false);
      stop();
      owner.project.getDesignMgr().setBusy(true);
      SwingUtilities.invokeLater(() ->
        {
        // Checked again because the project can change before the queued code runs.
        if (owner.project != null)
          {
          new ProjectUpgradedDialog(PlanAhead.getInstance().getFrameForProject(owner.project).getCurrentView()).showDialog();
          owner.project.getDesignMgr().setBusy(false);
          }
        });
      }
    else if (!AppEnvironment.isGuiReady() && !owner.project.getDesignMgr().isBusy())
      {
      // The GUI-ready check is false and the manager idle, but the other conditions failed, so it
      // stops without a dialog; while busy or GUI-ready, the timer keeps ticking.
      setRepeats(false);
      stop();
      }
    }
  }
