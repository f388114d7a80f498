package ui.views.commands.packager;

import ui.views.ProjectView;

/**
 * Lays out the customization pages of the packaged core again from its parameters, and writes
 * the files that describe them.
 */
public class LayoutWizardAction extends PackagerAction {

  public LayoutWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    // Acts on the packager's current core; the user is asked nothing first.
    runTclCommand("ipx::create_xgui_files " + CURRENT_CORE);
  }

  @Override
  protected String getCommandName() {
    return "LayoutWizard";
  }
}
