package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Shows the properties of the selected objects in the properties window of the view.
 */
public class PropertiesAction extends ViewAction {

  public PropertiesAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Needs only a selection; unlike most commands here, a busy project does not disable it.
    return view.hasSelectedObjects();
  }

  @Override
  protected void run() {
    view.showPropertiesView();
  }

  @Override
  protected String getCommandName() {
    return "Properties";
  }
}
