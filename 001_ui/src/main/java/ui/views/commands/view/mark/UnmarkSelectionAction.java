package ui.views.commands.view.mark;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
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
    return new ArrayList<DataObject>(view.getSelection().getSelectedObjects());
  }

  @Override
  protected boolean canRun() {
    HighlightManager marks = view.getHighlightManager();
    if (marks == null) {
      return false;
    }
    for (DataObject object : getTargets()) {
      if (marks.getColor2(object) != null) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void run() {
    HighlightManager marks = view.getHighlightManager();
    if (marks != null) {
      for (DataObject object : getTargets()) {
        marks.clearColor(object);
      }
    }
  }

  @Override
  protected String getCommandName() {
    return "UnmarkSelection";
  }
}
