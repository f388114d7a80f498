package ui.data.labtools;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the lab tools objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class LabTools extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("LabTools");

  public LabTools(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabTools() {
    this(DbObject.create("LabTools").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabTools");
  }

  public static boolean isAvailable() {
    return STATE.getBoolean("available");
  }

  public static ArrayList getProgrammableDevices() {
    return STATE.getAs("programmableDevices", ArrayList.class);
  }

  public static ArrayList<ServerTarget> getOpenTargets() {
    return new ArrayList<>(DeviceData.objects(STATE, "openTargets", ServerTarget::new));
  }

  public static void setShutdown(boolean flag) {
    STATE.set("shutdown", flag);
  }

  public static LabDevice findDevice(String name) {
    return DeviceData.object(STATE, DbObject.key("device", name), LabDevice::new);
  }

  public static TargetInfo getCurrentTarget() {
    return DeviceData.object(STATE, "currentTarget", TargetInfo::new);
  }

  /** The targets that the hardware servers of the session offer. */
  public static TargetRegistry getTargetRegistry() {
    return new TargetRegistry(STATE.memberHandle("targetRegistry"));
  }

  public static String toDeviceName(String name) {
    return STATE.getString(DbObject.key("toDeviceName", name));
  }

  /** The number of serial I/O objects (IBERT cores) that the hardware server reports (its "serialIo"). */
  public static int countSerialIo() {
    return STATE.list("serialIo").size();
  }

  public static Collection<ServerTarget> getAvailableTargets() {
    return DeviceData.objects(STATE, "availableTargets", ServerTarget::new);
  }
}
