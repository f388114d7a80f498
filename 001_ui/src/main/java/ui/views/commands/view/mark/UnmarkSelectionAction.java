/*
 * Drives both the enable test and the unmark call from one overridable target list, so a subclass
 * that narrows getTargets changes both at once.
 */
package ui.views.commands.view.mark;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.CellSelection;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Takes the marks off the selected objects.
 */
public class UnmarkSelectionAction extends ViewAction {

  public UnmarkSelectionAction(ProjectView view) {
    super(view);
  }

  /** The objects whose marks the command takes off: the selected ones. */
  protected List<DataObject> getTargets() {
    // A copy of the selection is returned, so callers get their own list.
    return new ArrayList<DataObject>(view.getSelection().getSelectedObjects());
  }

  @Override
  protected boolean canRun() {
    CellSelection marks = view.getMarkModel();
    // Enabled as soon as any one target is marked, and an empty target list disables the command.
    for (DataObject object : getTargets()) {
      if (marks.isMarked(object)) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void run() {
    // The targets are read again here, and all of them are passed on, marked or not.
    view.getMarkModel().unmarkByCommand(view.getCommandContext(), getTargets());
  }

  @Override
  protected String getCommandName() {
    return "UnmarkSelection";
  }
}
