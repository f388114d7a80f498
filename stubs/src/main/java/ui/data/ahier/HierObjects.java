package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier objects objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierObjects extends NativeObject {

  private static final DbObject STATE = DbObject.create("HierObjects");

  public HierObjects(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierObjects");
  }

  public static HierSource fromHandle(long elemHandle) {
    STATE.list("requests").add(DbObject.key("fromHandle", elemHandle));
    return new HierSource(STATE.memberHandle(DbObject.key("fromHandle", elemHandle)));
  }
}
