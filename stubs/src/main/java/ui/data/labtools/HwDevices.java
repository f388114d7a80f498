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

  /** The current target of the hardware manager (the one opened last); null when none is open. */
  public static HwTarget getCurrentTarget() {
    DbObject target = HwManager.getCurrentTarget();
    return (target != null) ? new HwTarget(target.handle()) : null;
  }

  /** The number of devices of the current target. */
  public static int getDeviceCount() {
    return getDevices().size();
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

  /** The current hardware server of the hardware manager; null when none is connected. */
  public static HwServer getServer() {
    DbObject server = HwManager.getCurrentServer();
    return (server != null) ? new HwServer(server.handle()) : null;
  }

  /** Makes the device the current one of the hardware manager (see getCurrentDevice). */
  public static void selectDevice(HwDevice hwDevice) {
    HwManager.setCurrentDevice(hwDevice != null ? DbObject.of(hwDevice.getHandle()) : null);
  }

  /** An iterator over the ILA cores of the devices of the open targets. */
  public static HwIlaIterator getIlaIterator() {
    List<Long> handles = new java.util.ArrayList<>();
    for (DbObject ila : HwManager.getIlas()) {
      handles.add(ila.handle());
    }
    return new HwIlaIterator(DbObject.iteratorOver(handles));
  }

  /** The VIO cores of the devices of the open targets. */
  public static List<HwVio> getVios() {
    List<HwVio> vios = new java.util.ArrayList<>();
    for (DbObject vio : HwManager.getVios()) {
      vios.add(new HwVio(vio.handle()));
    }
    return vios;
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
    DbObject device = HwManager.findDevice(deviceName);
    if (device != null) {
      for (HwIla ila : DeviceData.objects(device, "ilas", HwIla::new)) {
        return ila;
      }
    }
    return null;
  }

  /** The device of the name on the target; null when it has none. */
  public static HwDevice findByName(HwTarget hwTarget, String name) {
    if (hwTarget == null) {
      return null;
    }
    for (HwDevice device : hwTarget.getDevices()) {
      if (device.getName().equals(name)) {
        return device;
      }
    }
    return null;
  }

  /** Makes the device the one that the program command programs (the current device). */
  public static void program(HwDevice hwDevice) {
    selectDevice(hwDevice);
  }

  /** The current device of the hardware manager; null when no target is open. */
  public static HwDevice getCurrentDevice(Object object) {
    DbObject device = HwManager.getCurrentDevice();
    return (device != null) ? new HwDevice(device.handle()) : null;
  }

  /** Whether the device is programmed with a device image (PDI) rather than a bitstream: its part says so. */
  public static boolean isPdiDevice(HwDevice hwDevice) {
    if (hwDevice == null) {
      return false;
    }
    DbObject part = ui.data.device.parts.part.findPart(DbObject.of(hwDevice.getHandle()).getString("part"));
    return part != null && part.getBoolean("requiresPdi");
  }

  /** The extensions of the files that program the device: device images (pdi) or bitstreams (bit). */
  public static String[] getProgrammingFileExts(HwDevice hwDevice) {
    return isPdiDevice(hwDevice) ? new String[] {"pdi"} : new String[] {"bit"};
  }

  /** The names of the targets of the hardware servers that the hardware manager is connected to. */
  public static List<String> getTargetNames(Object object) {
    List<String> names = new java.util.ArrayList<>();
    for (DbObject target : HwManager.getTargets()) {
      names.add(target.getString("name"));
    }
    return names;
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

  /** The hardware objects that the hardware manager's selection holds (see select_objects). */
  public static List<ui.data.prefs.DataObject> getSelection() {
    List<ui.data.prefs.DataObject> objects = new java.util.ArrayList<>();
    for (DbObject object : HwManager.getSelection()) {
      switch (object.kind()) {
        case "HwServer":
          objects.add(new HwServer(object.handle()));
          break;
        case "HwTarget":
          objects.add(new HwTarget(object.handle()));
          break;
        case "HwDevice":
          objects.add(new HwDevice(object.handle()));
          break;
        default:
          objects.add(new HwIla(object.handle()));
          break;
      }
    }
    return objects;
  }

  /** How many selections the hardware manager made so far (see getSelection). */
  public static int getSelectionCount() {
    return HwManager.getSelectionCount();
  }

  /**
   * The device that a command of the view acts on: the device selected in the view (a ProjectView),
   * else the current device of the hardware manager; null when no target is open.
   */
  public static HwDevice findDevice(Object object) {
    if (object instanceof ui.views.ProjectView && ((ui.views.ProjectView) object).getSelection() != null) {
      for (Object item : ((ui.views.ProjectView) object).getSelection().getSelectedObjects()) {
        if (item instanceof HwDevice) {
          return (HwDevice) item;
        }
      }
    }
    return getCurrentDevice(object);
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
