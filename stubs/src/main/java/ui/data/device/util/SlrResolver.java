package ui.data.device.util;

import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.site.DeviceSite;
import ui.data.device.slr.DeviceSlr;

/**
 * Stand-in for the native design database: the slr resolver objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SlrResolver extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("SlrResolver");

  public SlrResolver(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SlrResolver() {
    this(DbObject.create("SlrResolver").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SlrResolver");
  }

  public static DeviceSlr resolve(Set<DeviceSite> set) {
    return DeviceData.object(STATE, DbObject.key("resolve", set), DeviceSlr::new);
  }
}
