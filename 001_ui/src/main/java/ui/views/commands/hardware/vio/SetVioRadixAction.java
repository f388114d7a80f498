/*
 * Sets DISPLAY_RADIX on the selected VIO probes, falling back to all probes of the selected cores,
 * with one radix for each action instance.
 */
package ui.views.commands.hardware.vio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.labtools.vio.VioRadix;
import ui.views.ProjectView;

/**
 * Sets the radix in which the dashboard shows the values of the selected VIO probes.
 */
public class SetVioRadixAction extends VioAction {

  private final VioRadix radix;

  public SetVioRadixAction(ProjectView view, VioRadix radix) {
    super(view, "set_property");
    this.radix = radix;
  }

  public VioRadix getVioRadix() {
    return radix;
  }

  @Override
  protected String getTclCommand() {
    return "set_property DISPLAY_RADIX " + radix.name();
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    // Targets the probes instead of the cores, which replaces VioAction's default of running on
    // the cores.
    return getTclCommand() + " " + probesExpression();
  }

  @Override
  public String getActionName() {
    return "SetVioRadix" + radix.name();
  }
}
