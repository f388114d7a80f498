package ui.data.labtools;

import java.util.List;

import ui.data.chipscope.ChipscopeProbe;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the lab tools utils objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LabToolsUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("LabToolsUtils");

  public LabToolsUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabToolsUtils() {
    this(DbObject.create("LabToolsUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabToolsUtils");
  }

  public static void showHardwareManager() {
    STATE.list("requests").add(DbObject.key("showHardwareManager"));
  }

  public static LabDevice getHardware() {
    return DeviceData.object(STATE, "hardware", LabDevice::new);
  }

  public static LabSession getSession() {
    return DeviceData.object(STATE, "session", LabSession::new);
  }

  /** The current target of the hardware manager; null when no target was opened. */
  public static LabTarget getCurrentTarget() {
    DbObject target = HwManager.getCurrentTarget();
    return (target != null) ? new LabTarget(target.handle()) : null;
  }

  public static List<String> getBusPlotSettings() {
    return STATE.strings("busPlotSettings");
  }

  /** The number of ILA cores of the devices of the open targets. */
  public static int getIlaCoreCount() {
    return HwManager.getIlas().size();
  }

  /** An iterator over the ILA cores of the devices of the open targets. */
  public static IlaCoreIterator getIlaCores() {
    java.util.List<Long> handles = new java.util.ArrayList<>();
    for (DbObject ila : HwManager.getIlas()) {
      handles.add(ila.handle());
    }
    return new IlaCoreIterator(DbObject.iteratorOver(handles));
  }

  public static String getCorePath(ChipscopeProbe chipscopeProbe) {
    return STATE.getString(DbObject.key("corePath", chipscopeProbe));
  }

  public static LabTarget getTarget(Object object) {
    return DeviceData.object(STATE, DbObject.key("target", object), LabTarget::new);
  }

  /** The names of the buses that are selected in the waveform of the data set. */
  public static java.util.ArrayList<String> getSelectedBuses(Object dataSet) {
    return new java.util.ArrayList<>(STATE.strings(DbObject.key("selectedBuses", dataSet)));
  }
}
