package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock information objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockInformation extends NativeObject {

  public ClockInformation(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockInformation");
  }

  public String getName(int row) {
    return record().getString(DbObject.key("name", row));
  }

  public float getPeriod(int row) {
    return (float) record().getDouble(DbObject.key("period", row));
  }

  public int getSize() {
    return record().getInt("size");
  }
}
