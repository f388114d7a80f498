package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingObject extends NativeObject {

  public TimingObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingObject");
  }

  public void getCell() {
    record().set("getCell", true);
  }

  public void getCellPin() {
    record().set("getCellPin", true);
  }

  public String getPinReuseText() {
    return record().getString("pinReuseText");
  }

  public boolean hasCell() {
    return record().has("cell") ? record().getBoolean("cell") || !(record().get("cell") instanceof Boolean) : !record().list("cell").isEmpty();
  }

  public boolean hasCellPin() {
    return record().has("cellPin") ? record().getBoolean("cellPin") || !(record().get("cellPin") instanceof Boolean) : !record().list("cellPin").isEmpty();
  }
}
