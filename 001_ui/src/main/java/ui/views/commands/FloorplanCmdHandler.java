package ui.views.commands;

import ui.views.FloorplanView;
import ui.views.ReportView;

/**
 * Base of the command handlers of a floorplan view: a handler says whether it can execute and
 * names itself with getCommandId.
 */
public abstract class FloorplanCmdHandler extends AbstractViewCommand {

  public FloorplanCmdHandler(FloorplanView view) {
    super(view);
  }

  /** The handler runs when canExecute says so. */
  @Override
  protected boolean canRun() {
    // Subclasses override canExecute rather than canRun, so that enablement goes through one
    // method.
    return canExecute();
  }

  /** By default a handler can execute in its default enabled state. */
  public boolean canExecute() {
    return isDefaultEnabled();
  }

  @Override
  protected String getCommandName() {
    // The command name is the command id, and by default that is the command's own id.
    return getCommandId();
  }

  public String getCommandId() {
    return getId();
  }

  /** The floorplan view, whose selection and design the handler acts on. */
  protected FloorplanView getProjectModel() {
    return floorplanView;
  }

  /** The report view that is active in the floorplan view. */
  protected ReportView getCurrentView() {
    return getActiveView();
  }
}
