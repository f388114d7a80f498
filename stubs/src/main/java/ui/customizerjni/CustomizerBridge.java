package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the customizer bridge objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CustomizerBridge extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("CustomizerBridge");

  public CustomizerBridge(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CustomizerBridge() {
    this(DbObject.create("CustomizerBridge").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerBridge");
  }

  public static void wrap(String name) {
    STATE.list("requests").add(DbObject.key("wrap", name));
  }
}
