package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data types objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataTypes extends NativeObject {

  /** The types that the layouts draw. */
  public static final DataType INSTANCE = DataType.INSTANCE;
  public static final DataType PHY_BLOCK = DataType.PHY_BLOCK;

  public DataTypes(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataTypes");
  }
}
