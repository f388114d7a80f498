package ui.data.ibis;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ibis labels objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IbisLabels extends NativeObject {

  private static final DbObject STATE = DbObject.create("IbisLabels");

  public IbisLabels(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IbisLabels");
  }

  public static String getLabel() {
    return STATE.getString("label");
  }
}
