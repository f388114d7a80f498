package ui.views.commands.hardware.memory;

import ui.views.ProjectView;

/**
 * Programs an encryption key into the eFUSEs of the selected device. eFUSEs can be programmed
 * only once, so the user confirms first.
 */
public class EfuseProgrammingAction extends KeyProgrammingAction {

  public EfuseProgrammingAction(ProjectView view) {
    // The value "efuse" becomes the -key argument. The confirmation warns because eFUSEs cannot be
    // reset.
    super(view, "efuse");
  }

  @Override
  protected String getConfirmation() {
    return "eFUSEs can be programmed only once and cannot be reset. Program the key into the eFUSEs of the device?";
  }

  @Override
  public String getActionName() {
    return "ProgramEfuse";
  }
}
