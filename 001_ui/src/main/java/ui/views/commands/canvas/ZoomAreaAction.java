package ui.views.commands.canvas;

import ui.utils.ViewMode;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Switches the view into the mode that zooms to the area that the user drags out. Run again while the mode is on, it returns to the select
 * mode.
 */
public class ZoomAreaAction extends ViewAction {

  public ZoomAreaAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // The command stays enabled while the view lives, even when the project is busy or no design
    // is open, because isDefaultEnabled is not consulted.
    return !view.isDead();
  }

  @Override
  protected void run() {
    // The same command switches the mode on and, run again, back off.
    view.toggleMode(ViewMode.ZOOM_AREA_MODE);
  }

  @Override
  protected String getCommandName() {
    return "ZoomArea";
  }
}
