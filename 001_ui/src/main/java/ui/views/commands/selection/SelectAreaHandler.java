package ui.views.commands.selection;

import ui.utils.ViewMode;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Switches the view into the mode that selects the objects in the area that the user drags out.
 * Run again while the mode is on, it returns to the select mode.
 */
public class SelectAreaHandler extends ViewAction {

  public SelectAreaHandler(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Only a dead view disables the mode; no design or selection is needed to drag out an area.
    return !view.isDead();
  }

  @Override
  protected void run() {
    // The same call turns the mode off again.
    view.toggleMode(ViewMode.SELECT_AREA_MODE);
  }

  @Override
  protected String getCommandName() {
    return "SelectArea";
  }
}
