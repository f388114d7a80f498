package ui.data.labtools;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hardware target objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HardwareTarget extends NativeObject {

  public HardwareTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HardwareTarget() {
    this(DbObject.create("HardwareTarget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HardwareTarget");
  }

  public int getDeviceCount() {
    return record().getInt("deviceCount");
  }

  /** The devices of the target's chain, in their order. */
  public ArrayList getDevices() {
    return new ArrayList<>(DeviceData.objects(record(), "devices", HwDevice::new));
  }

  /** Whether the target is open on its hardware server (the server target's "connected"). */
  public boolean isOpen() {
    return record().getBoolean("connected");
  }

  /** The key that names the target on its hardware server. */
  public String getKey() {
    return record().getString("key");
  }

  /** The parts that can be added to the target (an SVF target takes any part of the catalog). */
  public TargetPartCatalog getPartCatalog() {
    return new TargetPartCatalog(record());
  }
}
