/*
 * Sets REFRESH_RATE_MS on the selected system monitors from one fixed JtagScanRate; each instance
 * is bound to a single rate and is named after it.
 */
package ui.views.commands.hardware.sysmon;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Sets the rate at which the selected system monitors read their sensors over JTAG.
 */
public class SetJtagScanRateAction extends HardwareObjectsAction {

  private final JtagScanRate rate;

  public SetJtagScanRateAction(ProjectView view, JtagScanRate rate) {
    super(view, "set_property", "get_hw_sysmons", DataType.HW_SYSMON);
    this.rate = rate;
  }

  public JtagScanRate getRate() {
    return rate;
  }

  @Override
  protected String buildCommand(List<DataObject> monitors) {
    // S5 gives set_property REFRESH_RATE_MS 5000 followed by the monitors, and MANUAL gives 0.
    return "set_property REFRESH_RATE_MS " + rate.getMilliseconds() + " " + objectsOf(monitors);
  }

  @Override
  public String getActionName() {
    return "SetJtagScanRate" + rate.name();
  }
}
