package ui.data.labtools.settings;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip column objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpColumn extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpColumn");

  public IpColumn(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpColumn() {
    this(DbObject.create("IpColumn").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpColumn");
  }

  public static boolean noSerialIoLinks() {
    return STATE.getBoolean("noSerialIoLinks");
  }

  public static boolean canAutoDetect() {
    return STATE.getBoolean("canAutoDetect");
  }

  public static void reset() {
    STATE.list("requests").add(DbObject.key("reset"));
  }
}
