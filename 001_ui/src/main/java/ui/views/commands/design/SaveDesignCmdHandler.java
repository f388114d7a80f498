package ui.views.commands.design;

import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Saves the constraints changed in the open design to the project's constraint files.
 */
public class SaveDesignCmdHandler extends FloorplanCmdHandler {

  public SaveDesignCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // Enabled only while a design is open and nothing else is running.
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    // Saves only when checkReadOnlyProject returns true.
    if (view.checkReadOnlyProject()) {
      runTclCommand("save_constraints");
    }
  }

  @Override
  public String getCommandId() {
    return "SaveDesign";
  }
}
