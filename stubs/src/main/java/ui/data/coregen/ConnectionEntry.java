package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the connection entry objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnectionEntry extends NativeObject {

  public ConnectionEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConnectionEntry() {
    this(DbObject.create("ConnectionEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectionEntry");
  }

  public BandwidthInfo getBandwidth() {
    return DeviceData.object(record(), "bandwidth", BandwidthInfo::new);
  }

  public String getTargetName() {
    return record().getString("targetName");
  }

  public String getKey() {
    return record().getString("key");
  }

  /** How the connection is used: "READ", "WRITE" or "READ_WRITE" (the default). */
  public String getReadWriteMode() {
    String mode = record().getString("readWriteMode");
    return mode.isEmpty() ? "READ_WRITE" : mode;
  }

  public void delete() {
    DbObject.free(getHandle());
  }
}
