package ui.data.prefs;

import ui.data.Design;

import java.util.ArrayList;

/** A Runnable that saves the owner's selected elements, reloads the Design
  and then selects the saved elements again */
public class RefreshTask implements Runnable
{
  public RefreshTask(Design design)
  {
    this.design = design;
  }

  @Override
  public void run()
  {
    // The selection is copied before reload because reload may clear or replace the selection
    // manager's objects.
    ArrayList list = new ArrayList();
    list.addAll(design.getSelectionManager().getSelectedObjects());
    design.reload();

    // Only reselects when something was selected; this task is passed as the source of the
    // selection.
    if (list.size() > 0)
      design.getSelectionManager().select(list.iterator(), this);
  }
  
  final Design design;
  
}
