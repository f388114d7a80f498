package ui.views.commands.noc;

import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Runs the compiler of the network on chip on the design: it routes the design's NoC connections
 * through the NoC and sets them to meet their quality of service.
 */
public class RunNocCompilerCmdHandler extends FloorplanCmdHandler {

  public RunNocCompilerCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // It needs an open design and no running task.
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    // A single Tcl command with no arguments; it works on the whole open design.
    runTclCommand("update_noc_qos");
  }

  @Override
  public String getCommandId() {
    return "RunNocCompiler";
  }
}
