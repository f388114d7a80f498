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

  public String dialog;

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

  public static List<Device> getDevices() {
    return DeviceData.objects(STATE, "devices", Device::new);
  }

  public static HwTarget getCurrentTarget() {
    return DeviceData.object(STATE, "currentTarget", HwTarget::new);
  }

  public static int getDeviceCount() {
    return STATE.getInt("deviceCount");
  }

  public static String findIla(DebugProbe debugProbe) {
    return STATE.getString(DbObject.key("ila", debugProbe));
  }

  public static HwVio findVio(VioProbe vioProbe) {
    return DeviceData.object(STATE, DbObject.key("vio", vioProbe), HwVio::new);
  }

  public static HwServer getServer() {
    return DeviceData.object(STATE, "server", HwServer::new);
  }

  public static void selectDevice(HwDevice hwDevice) {
    STATE.list("requests").add(DbObject.key("selectDevice", hwDevice));
  }

  public static HwIlaIterator getIlaIterator() {
    return DeviceData.object(STATE, "ilaIterator", HwIlaIterator::new);
  }

  public static String getIla(DebugProbe debugProbe) {
    return STATE.getString(DbObject.key("ila", debugProbe));
  }

  public static String getVio(HwVioProbe hwVioProbe) {
    return STATE.getString(DbObject.key("vio", hwVioProbe));
  }

  public static String parseDeviceName(String name) {
    return STATE.getString(DbObject.key("parseDeviceName", name));
  }

  public static HwDevice findByName(HwTarget hwTarget, String name) {
    return DeviceData.object(STATE, DbObject.key("byName", hwTarget, name), HwDevice::new);
  }

  public static void program(HwDevice hwDevice) {
    STATE.list("requests").add(DbObject.key("program", hwDevice));
  }

  public static HwDevice getCurrentDevice(Object object) {
    return DeviceData.object(STATE, DbObject.key("currentDevice", object), HwDevice::new);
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

  public static void countSelectedDevices(Object object) {
    STATE.list("requests").add(DbObject.key("countSelectedDevices", object));
  }

  public static HwDevice findDevice(Object object) {
    return DeviceData.object(STATE, DbObject.key("device", object), HwDevice::new);
  }
}
