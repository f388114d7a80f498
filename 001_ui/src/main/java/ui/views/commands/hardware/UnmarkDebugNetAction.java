package ui.views.commands.hardware;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Takes the debug mark off the selected nets of the open design: they are no longer offered for
 * probing by the debug cores.
 */
public class UnmarkDebugNetAction extends ViewAction {

  public UnmarkDebugNetAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isAvailable() {
    return isDesignLoaded();
  }

  /** The command can run while a selected net is marked for debug. */
  @Override
  protected boolean canRun() {
    // The command is on when at least one selected net is marked. The unmark then runs on all
    // selected nets, marked or not.
    for (DataObject net : getSelectedOfKind(DataType.NET, DataType.BUS_NET)) {
      if (view.isMarkedForDebug(net)) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void run() {
    List<DataObject> nets = getSelectedOfKind(DataType.NET, DataType.BUS_NET);
    // Runs only when checkReadOnlyProject returns true, so the design is not changed otherwise.
    if (!nets.isEmpty() && view.checkReadOnlyProject()) {
      runTclCommand("set_property MARK_DEBUG false " + tclObjects("get_nets", nets));
    }
  }

  @Override
  public String getHandlerName() {
    return "UnmarkDebug";
  }
}
