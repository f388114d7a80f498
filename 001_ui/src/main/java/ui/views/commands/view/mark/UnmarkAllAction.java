package ui.views.commands.view.mark;

import java.util.ArrayList;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Takes the marks off all objects of the project.
 */
public class UnmarkAllAction extends ViewAction {

  public UnmarkAllAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    HighlightManager marks = view.getHighlightManager();
    return marks != null && !marks.getColorMap().isEmpty();
  }

  @Override
  protected void run() {
    HighlightManager marks = view.getHighlightManager();
    if (marks != null) {
      for (DataObject object : new ArrayList<DataObject>(marks.getColorMap().keySet())) {
        marks.clearColor(object);
      }
    }
  }

  @Override
  protected String getCommandName() {
    return "UnmarkAll";
  }
}
