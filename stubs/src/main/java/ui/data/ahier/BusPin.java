package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bus pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusPin extends NativeObject {

  public BusPin(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusPin");
  }

  public DataObject getPinTarget() {
    return record().getAs("pinTarget", DataObject.class);
  }

  public String getTypeString() {
    return record().getString("typeString");
  }

  public boolean hasConnections() {
    return record().has("connections") ? record().getBoolean("connections") || !(record().get("connections") instanceof Boolean) : !record().list("connections").isEmpty();
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }
}
