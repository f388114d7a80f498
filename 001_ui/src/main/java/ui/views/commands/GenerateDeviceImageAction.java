package ui.views.commands;

import ui.utils.AppEnvironment;
import ui.views.ProjectView;

/**
 * Generates the device image of the implemented design, for the devices that are configured
 * from a device image rather than a bitstream; the generation runs the way a bitstream's does.
 */
public class GenerateDeviceImageAction extends RunBitgen {

  public GenerateDeviceImageAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabled() {
    // Every condition must hold; the last one limits the action to devices that are configured
    // from a device image.
    return !project.isReadOnly() && !AppEnvironment.isSystemView() && !project.isRestricted() && !project.isBusy()
        && !project.isLocked() && !AppEnvironment.isLabtools() && project.getDevice().usesDeviceImage();
  }

  @Override
  public String getCommandName() {
    return "GenerateDeviceImage";
  }
}
