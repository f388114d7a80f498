package ui.views.actions.select;

import ui.utils.ViewMode;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;

/**
 * Switches the hardware view into the mode that selects the objects in the area that the user drags out. Run again while the mode is on, it returns to the select
 * mode.
 */
public class SelectAreaAction extends ViewAction {

  public SelectAreaAction(HardwareDebugView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Enabled as long as the view is alive; being busy does not matter here.
    return !view.isDead();
  }

  @Override
  protected void run() {
    // Toggles: run again while the mode is on, it returns to select mode.
    view.toggleMode(ViewMode.SELECT_AREA_MODE);
  }

  @Override
  protected String getCommandName() {
    return "SelectArea";
  }
}
