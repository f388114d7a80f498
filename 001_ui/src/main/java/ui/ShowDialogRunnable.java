/*
 * Runnable that, when run, shows a new save-constraints dialog owned by the tab.
 */
package ui;

import ui.project.dialogs.SaveConstraintsDialog;

class ShowDialogRunnable implements Runnable
  {
  final PlanAheadBaseTab owner;

  ShowDialogRunnable(PlanAheadBaseTab owner)
    {
    this.owner = owner;
    }

  public void run()
    {
    new SaveConstraintsDialog(owner).showDialog();
    }
  }
