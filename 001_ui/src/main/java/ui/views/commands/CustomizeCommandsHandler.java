package ui.views.commands;

import java.io.File;

import ui.CustomCommands;
import ui.PlanAheadBaseTab;
import ui.frmwork.ActionHandler;

/**
 * Lets the user customize the commands that the menus and the toolbar offer besides the tool's
 * own: the file that defines them opens in the text editor (it is written first when there is
 * none yet), and the commands are loaded again from it when it is saved.
 */
public class CustomizeCommandsHandler extends ActionHandler {

  private final PlanAheadBaseTab tab;

  public CustomizeCommandsHandler(PlanAheadBaseTab tab) {
    super(tab);
    this.tab = tab;
  }

  @Override
  protected boolean canRunSelf() {
    return true;
  }

  @Override
  protected void run() {
    String path = CustomCommands.getCommandFilePath();
    if (!new File(path).exists()) {
      CustomCommands.getInstance().store(path);
    }
    tab.openFile(path);
  }

  @Override
  public String getHandlerName() {
    return "CustomizeCommands";
  }
}
