package ui.views.commands.hardware.vio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.labtools.vio.VioValueMode;
import ui.views.ProjectView;

/**
 * Sets how the dashboard shows the values of the selected VIO probes: as text, as LEDs, or as buttons that drive the output high, low or toggle it.
 */
public class SetVioValueModeAction extends VioAction {

  private final VioValueMode mode;

  public SetVioValueModeAction(ProjectView view, VioValueMode mode) {
    super(view, "set_property");
    this.mode = mode;
  }

  public VioValueMode getVioValueMode() {
    return mode;
  }

  @Override
  protected String getTclCommand() {
    // The property and its value are both part of the command prefix, and the enum name is the
    // mode sent.
    return "set_property DISPLAY_MODE " + mode.name();
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    // The mode applies to probes: the selected ones, or else all probes of the selected cores.
    return getTclCommand() + " " + probesExpression();
  }

  @Override
  public String getActionName() {
    return "SetVioValueMode" + mode.name();
  }
}
