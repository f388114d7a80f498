package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pull type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PullType extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PullType");

  public static final int PULLUP = DbObject.constant("PullType.PULLUP");
  public static final int PULLDOWN = DbObject.constant("PullType.PULLDOWN");
  public static final int KEEPER = DbObject.constant("PullType.KEEPER");

  public PullType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PullType() {
    this(DbObject.create("PullType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PullType");
  }

  public String getName() {
    return record().getString("name");
  }

  public static PullType fromValue(int index) {
    return DeviceData.object(STATE, DbObject.key("fromValue", index), PullType::new);
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The pull type of the code that the database gives a pin; null for none (a negative code). */
  public static PullType fromCode(int code) {
    return code < 0 ? null : fromValue(code);
  }
}
