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

  /** Whether the hardware manager is open. */
  public static boolean isAvailable() {
    return HwManager.isOpen();
  }

  /** The devices of the current target that can be programmed. */
  public static ArrayList getProgrammableDevices() {
    ArrayList<HwDevice> devices = new ArrayList<>();
    for (HwDevice device : HwDevices.getDevices()) {
      if (device.canProgram()) {
        devices.add(device);
      }
    }
    return devices;
  }

  /** The targets that the hardware manager has open. */
  public static ArrayList<ServerTarget> getOpenTargets() {
    ArrayList<ServerTarget> targets = new ArrayList<>();
    for (DbObject target : HwManager.getTargets()) {
      if (target.getBoolean("connected")) {
        targets.add(new ServerTarget(target.handle()));
      }
    }
    return targets;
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

  /** The targets of the hardware servers that the hardware manager is connected to. */
  public static Collection<ServerTarget> getAvailableTargets() {
    ArrayList<ServerTarget> targets = new ArrayList<>();
    for (DbObject target : HwManager.getTargets()) {
      targets.add(new ServerTarget(target.handle()));
    }
    return targets;
  }
}
