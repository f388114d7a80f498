package ui.views.commands.hardware.memory;

import ui.views.ProjectView;

/**
 * Programs an encryption key into the battery-backed RAM of the selected device.
 */
public class BbrProgrammingAction extends KeyProgrammingAction {

  public BbrProgrammingAction(ProjectView view) {
    // The value "bbr" becomes the -key argument of program_hw_devices.
    super(view, "bbr");
  }

  @Override
  protected String getConfirmation() {
    return "Program the key into the battery-backed RAM of the device?";
  }

  @Override
  public String getActionName() {
    return "ProgramBbrKey";
  }
}
