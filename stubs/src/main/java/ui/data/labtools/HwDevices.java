package ui.data.labtools;

import java.util.List;

import ui.data.chipscope.DebugProbe;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.labtools.probes.VioProbe;
import ui.data.labtools.vio.HwVio;
import ui.data.labtools.vio.HwVioProbe;

/**
 * Stand-in for the native design database: the hw devices objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwDevices extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("HwDevices");

  /** The one message dialog of opening a hardware target that is shown (null when none is). */
  public static ui.design.dialogs.CriticalMessagesDialog dialog;

  public HwDevices(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwDevices() {
    this(DbObject.create("HwDevices").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwDevices");
  }

  /** The hardware devices of the current target, in the order of its chain; none without a target. */
  public static List<HwDevice> getDevices() {
    HwTarget target = getCurrentTarget();
    return (target != null) ? target.getDevices() : new java.util.ArrayList<HwDevice>();
  }

  public static HwTarget getCurrentTarget() {
    return DeviceData.object(STATE, "currentTarget", HwTarget::new);
  }

  public static int getDeviceCount() {
    return STATE.getInt("deviceCount");
  }

  /** The ILA core on the hardware that holds the debug core of the probe; null when none. */
  public static HwIla findIla(DebugProbe debugProbe) {
    return DeviceData.object(STATE, DbObject.key("ila", debugProbe), HwIla::new);
  }

  public static HwVio findVio(VioProbe vioProbe) {
    return DeviceData.object(STATE, DbObject.key("vio", vioProbe), HwVio::new);
  }

  /** The VIO core that has a probe on the net of the reference; null when none. */
  public static HwVio findVio(ui.data.labtools.vio.DebugNetRef netRef) {
    return DeviceData.object(STATE, DbObject.key("vio", netRef.getNetName()), HwVio::new);
  }

  public static HwServer getServer() {
    return DeviceData.object(STATE, "server", HwServer::new);
  }

  /** Makes the device the current one of the hardware server (see getCurrentDevice). */
  public static void selectDevice(HwDevice hwDevice) {
    DeviceData.set(STATE, "selectedDevice", hwDevice);
  }

  public static HwIlaIterator getIlaIterator() {
    return DeviceData.object(STATE, "ilaIterator", HwIlaIterator::new);
  }

  /** The ILA core of the probe (see findIla); null when none. */
  public static HwIla getIla(DebugProbe debugProbe) {
    return findIla(debugProbe);
  }

  /** The VIO core that the hardware probe belongs to; null when none. */
  public static HwVio getVio(HwVioProbe hwVioProbe) {
    return DeviceData.object(STATE, DbObject.key("vio", hwVioProbe), HwVio::new);
  }

  /**
   * The name of the device that a title names: the text in its last parentheses ("hw_ila_1
   * (xcvu9p_0)" names xcvu9p_0), else the title up to its first blank.
   */
  public static String parseDeviceName(String name) {
    if (name == null) {
      return "";
    }
    int open = name.lastIndexOf('(');
    int close = name.lastIndexOf(')');
    if (open >= 0 && close > open) {
      return name.substring(open + 1, close).trim();
    }
    int blank = name.indexOf(' ');
    return (blank > 0) ? name.substring(0, blank) : name.trim();
  }

  /** The ILA core of the device of the name (the first core of the device that is an ILA); null when none. */
  public static HwIla findIla(String deviceName) {
    for (HwDevice device : DeviceData.objects(STATE, "devices", HwDevice::new)) {
      if (device.getName().equals(deviceName)) {
        DbObject record = DbObject.of(device.getHandle());
        for (HwIla ila : DeviceData.objects(record, "ilas", HwIla::new)) {
          return ila;
        }
      }
    }
    return null;
  }

  public static HwDevice findByName(HwTarget hwTarget, String name) {
    return DeviceData.object(STATE, DbObject.key("byName", hwTarget, name), HwDevice::new);
  }

  public static void program(HwDevice hwDevice) {
    STATE.list("requests").add(DbObject.key("program", hwDevice));
  }

  /** The device that selectDevice made current; null when none is. */
  public static HwDevice getCurrentDevice(Object object) {
    return DeviceData.object(STATE, "selectedDevice", HwDevice::new);
  }

  public static boolean isPdiDevice(HwDevice hwDevice) {
    return STATE.getBoolean(DbObject.key("pdiDevice", hwDevice));
  }

  public static String[] getProgrammingFileExts(HwDevice hwDevice) {
    return (String[]) STATE.get(DbObject.key("programmingFileExts", hwDevice));
  }

  public static List<String> getTargetNames(Object object) {
    return STATE.strings(DbObject.key("targetNames", object));
  }

  /** The number of hardware devices selected in the view (a ProjectView); 0 for another object. */
  public static int countSelectedDevices(Object view) {
    if (!(view instanceof ui.views.ProjectView) || ((ui.views.ProjectView) view).getSelection() == null) {
      return 0;
    }
    int count = 0;
    for (Object item : ((ui.views.ProjectView) view).getSelection().getSelectedObjects()) {
      if (item instanceof HwDevice) {
        count++;
      }
    }
    return count;
  }

  public static HwDevice findDevice(Object object) {
    return DeviceData.object(STATE, DbObject.key("device", object), HwDevice::new);
  }

  /**
   * The data source of the system monitor: what reads its sensors, at the rate set on it; made on
   * first use and kept with the monitor. Null for no monitor.
   */
  public static ui.data.labtools.sysmon.HwSysMon findSource(ui.data.labtools.sysmon.HwSysmon sysmon) {
    if (sysmon == null) {
      return null;
    }
    DbObject monitor = DbObject.at(sysmon.getHandle(), "HwSysmon");
    long handle = monitor.getLong("source");
    if (!DbObject.isObject(handle)) {
      DbObject source = DbObject.create("HwSysMon", monitor);
      source.set("sysmon", sysmon.getHandle());
      handle = source.handle();
      monitor.set("source", handle);
    }
    return new ui.data.labtools.sysmon.HwSysMon(handle);
  }
}
