package ui.data.labtools;

import java.util.List;

import ui.data.chipscope.ChipscopeProbe;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab tools utils.
 */
public class LabToolsUtils extends NativeObject {

  public LabToolsUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabToolsUtils() {
    super(NativeRecord.create("LAB_TOOLS_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String showHardwareManager() {
    return data().getString("SHOW_HARDWARE_MANAGER");
  }

  public String getHardware() {
    return data().getString("HARDWARE");
  }

  public String getSession() {
    return data().getString("SESSION");
  }

  public String getCurrentTarget() {
    return data().getString("CURRENT_TARGET");
  }

  public List<String> getBusPlotSettings() {
    return data().getStrings("BUS_PLOT_SETTINGS");
  }

  public int getIlaCoreCount() {
    return data().getInt("ILA_CORE_COUNT");
  }

  public List<IlaCore> getIlaCores() {
    return data().wrapAll("ILA_CORES", IlaCore::new);
  }

  public String getCorePath(ChipscopeProbe chipscopeProbe) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CORE_PATH");
  }
}
