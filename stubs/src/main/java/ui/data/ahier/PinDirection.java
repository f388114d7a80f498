package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pin direction objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PinDirection extends NativeObject {

  private static final DbObject STATE = DbObject.create("PinDirection");

  public PinDirection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinDirection");
  }

  public static PinDirection fromIndex(int selectedIndex) {
    STATE.list("requests").add(DbObject.key("fromIndex", selectedIndex));
    return new PinDirection(STATE.memberHandle(DbObject.key("fromIndex", selectedIndex)));
  }
}
