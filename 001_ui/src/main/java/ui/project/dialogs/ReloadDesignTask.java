/*
 * Reloads the designs selected in ReloadDesignDialog. execute closes the open results of each
 * selected kind, then re-elaborates or updates run properties. The first setProgress call finishes
 * the task and refreshes the design window, and isFinished always returns true.
 */
package ui.project.dialogs;

import ui.actions.DesignActions;
import ui.actions.RunPropertyUpdater;
import ui.data.design.AbstractTask;
import ui.project.DisplayType;

class ReloadDesignTask extends AbstractTask
{
  final ReloadDesignDialog owner;

  ReloadDesignTask(ReloadDesignDialog owner)
  {
    this.owner = owner;
  }

  public String getTitle()
  {
    return "Reloading design";
  }

  public String getMessage()
  {
    return "Reloading design...";
  }

  public boolean isAvailable()
  {
    return false;
  }

  public void execute()
  {
    setRunning(true);     
    // The null checks cover kinds for which the dialog created no checkbox.
    if (owner.elaboratedDesignBox != null && owner.elaboratedDesignBox.isSelected())
    {
      // Open elaborated results are closed before elaborating again.
      DesignActions.closeDesignsOfKind(owner.designWindow.getProject(), DisplayType.ELAB_RESULTS);
      DesignActions.elaborate(owner.designWindow.getProject());
    }
    if (owner.synthesizedDesignBox != null && owner.synthesizedDesignBox.isSelected())
    {
      DesignActions.closeDesignsOfKind(owner.designWindow.getProject(), DisplayType.SYNTH_RESULTS);
      RunPropertyUpdater.updateRunProperties(owner.designWindow.getProject());  
    }
  }

  public void setProgress(int percent)
  {
    // Any progress value ends the task; the percent is not inspected.
    finishTask();
    refreshOwner(owner.designWindow);
  }

  public boolean isFinished()
  {
    return true;
  }
}
