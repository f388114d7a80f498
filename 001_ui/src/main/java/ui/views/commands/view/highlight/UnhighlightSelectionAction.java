/*
 * Removes the highlights from the selected objects. The design database is asked first, and the
 * objects are dropped from the view's own highlights when it does not take the request.
 */
package ui.views.commands.view.highlight;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Takes the highlights off the selected objects.
 */
public class UnhighlightSelectionAction extends ViewAction {

  public UnhighlightSelectionAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Enabled only when a highlight exists and something is selected.
    return view.hasHighlight() && view.hasSelectedObjects() && !isBusy();
  }

  @Override
  protected void run() {
    HighlightManager highlights = view.getHighlightManager();
    List<DataObject> objects = new ArrayList<DataObject>(view.getSelection().getSelectedObjects());
    // A false result from unhighlightObjects means the database did not handle the request, so the
    // objects are removed locally. A missing manager or an empty selection skips both steps.
    if (highlights != null && !objects.isEmpty() && !highlights.unhighlightObjects(view.getProjectHolder(), objects)) {
      highlights.removeObjects(objects);
    }
  }

  @Override
  protected String getCommandName() {
    return "UnhighlightSelection";
  }
}
