package ui.data.labtools.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the labtools data objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LabtoolsData extends NativeObject {

  public LabtoolsData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabtoolsData() {
    this(DbObject.create("LabtoolsData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabtoolsData");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDdrmcStatus() {
    return record().getAs("ddrmcStatus", String.class);
  }

  public String getMessage() {
    return record().getString("message");
  }

  public boolean hasError() {
    return record().getBoolean("hasError");
  }

  public String getErrorMessage() {
    return record().getString("errorMessage");
  }

  public boolean isByteMode() {
    return record().getBoolean("byteMode");
  }

  public int getSlotsPerByte() {
    return record().getInt("slotsPerByte");
  }

  public int getByteCount() {
    return record().getInt("byteCount");
  }

  public int getNibbleCount() {
    return record().getInt("nibbleCount");
  }

  @Override
  public String toString() {
    return getName();
  }
}
