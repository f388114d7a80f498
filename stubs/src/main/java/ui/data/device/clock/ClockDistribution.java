package ui.data.device.clock;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the clock distribution objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ClockDistribution extends NativeObject {

  public ClockDistribution(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ClockDistribution() {
    this(DbObject.create("ClockDistribution").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockDistribution");
  }

  public List<String> getObjects() {
    return record().strings("objects");
  }
}
