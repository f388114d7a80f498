package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the customizer jni utils objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class CustomizerJniUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("CustomizerJniUtils");

  public CustomizerJniUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CustomizerJniUtils() {
    this(DbObject.create("CustomizerJniUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerJniUtils");
  }

  public static void convert(String name) {
    STATE.list("requests").add(DbObject.key("convert", name));
  }
}
