package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the target info objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TargetInfo extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("TargetInfo");

  public TargetInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public TargetInfo() {
    this(DbObject.create("TargetInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TargetInfo");
  }

  public String getUrl() {
    return record().getString("url");
  }

  public static String parseBoard(String name) {
    return STATE.getString(DbObject.key("parseBoard", name));
  }

  public static String parseServer(String name) {
    return STATE.getString(DbObject.key("parseServer", name));
  }

  public boolean isActive() {
    return record().getBoolean("active");
  }

  /** Makes the target the active one of its server (or not). */
  public void setActive(boolean active) {
    record().set("active", active);
  }
}
