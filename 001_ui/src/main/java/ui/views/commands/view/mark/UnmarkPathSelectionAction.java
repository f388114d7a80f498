/*
 * Narrows the unmark command to selected PATH and NETPATH objects. The base class uses these
 * targets for both its enable test and its run.
 */
package ui.views.commands.view.mark;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Takes the marks off the selected timing paths.
 */
public class UnmarkPathSelectionAction extends UnmarkSelectionAction {

  public UnmarkPathSelectionAction(ProjectView view) {
    super(view);
  }

  @Override
  protected List<DataObject> getTargets() {
    // Selected objects of any other kind are left marked.
    return getSelectedOfKind(DataType.PATH, DataType.NETPATH);
  }

  @Override
  protected String getCommandName() {
    return "UnmarkPathSelection";
  }
}
