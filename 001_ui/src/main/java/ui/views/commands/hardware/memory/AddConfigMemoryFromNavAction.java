package ui.views.commands.hardware.memory;

import ui.views.ProjectView;

/**
 * Adds a configuration memory device to the current hardware device, as the flow navigator
 * offers it, whatever is selected.
 */
public class AddConfigMemoryFromNavAction extends AddConfigMemoryAction {

  public AddConfigMemoryFromNavAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Only a busy tool blocks the command; a selected device is not needed.
    return !isBusy();
  }

  @Override
  protected String getDeviceExpression() {
    // Tcl evaluates this when the command runs, so the current device is used and the selection
    // plays no part.
    return "[current_hw_device]";
  }

  @Override
  public String getActionName() {
    return "AddConfigMemoryFromNav";
  }
}
