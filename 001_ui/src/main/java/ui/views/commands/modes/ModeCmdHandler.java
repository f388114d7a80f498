package ui.views.commands.modes;

import ui.utils.Mode;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Switches the floorplan view into an editing mode (drawing a pblock, placing ports, ...) and,
 * run again while that mode is on, back to the select mode. The view tells its mode listeners,
 * which install the mouse handling of the mode.
 */
public abstract class ModeCmdHandler extends AbstractViewCommand {

  private final Mode mode;

  protected ModeCmdHandler(FloorplanView view, Mode mode) {
    super(view);
    this.mode = mode;
  }

  /** A mode works on the open design. */
  @Override
  public boolean isEnabledCheck() {
    // Disabled with no floorplan view, no open design, or while busy.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    // The same call turns the mode on or, when it is already on, back to select.
    view.toggleMode(mode);
  }

  /** Whether the view is in this handler's mode. */
  public boolean isSelected() {
    // Selected when the mode is the view's main or secondary mode, compared by identity.
    return view.getMode() == mode || view.getSecondaryMode() == mode;
  }

  @Override
  public String getId() {
    // The mode's string is the id, so two handlers of one mode share an id.
    return mode.toString();
  }
}
