package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Imports the parameters of the packaged core's top-level HDL as user parameters of the core.
 */
public class ParameterImportAction extends PackagerAction {

  public ParameterImportAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // Infers from the current core's HDL and needs no input from the user.
    runTclCommand("ipx::infer_user_parameters " + CURRENT_CORE);
  }

  @Override
  protected String getCommandName() {
    return "ParameterImport";
  }
}
