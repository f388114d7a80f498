/*
 * Gathers every marked object from all color groups of the view's mark model and unmarks them
 * together in one call.
 */
package ui.views.commands.view.mark;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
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
    // Enabled while at least one color group exists in the mark map.
    return !view.getMarkModel().getColorMap().isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> marked = new ArrayList<DataObject>();
    // Each color maps to its list of objects. The lists are merged so that a single unmark call
    // through the view's command context covers them all.
    for (List<DataObject> objects : view.getMarkModel().<Color, List<DataObject>>getColorMap().values()) {
      marked.addAll(objects);
    }
    view.getMarkModel().unmarkByCommand(view.getCommandContext(), marked);
  }

  @Override
  protected String getCommandName() {
    return "UnmarkAll";
  }
}
