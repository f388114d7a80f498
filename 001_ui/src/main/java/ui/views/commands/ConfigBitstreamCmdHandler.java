package ui.views.commands;

import ui.views.FloorplanView;
import ui.views.configmode.DevicePropertiesDialog;

/**
 * Opens the dialog of the device's properties, where the configuration of the bitstream is set.
 */
public class ConfigBitstreamCmdHandler extends FloorplanCmdHandler {

  public ConfigBitstreamCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // Needs an open design, whose device properties the dialog edits, and is off while a command
    // runs.
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new DevicePropertiesDialog(floorplanView).showDialog();
  }

  @Override
  public String getCommandId() {
    return "ConfigBitstream";
  }
}
