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
    return record().getAs("PinTarget", DataObject.class);
  }

  public String getTypeString() {
    return record().getAs("TypeString", String.class);
  }

  public boolean hasConnections() {
    return record().has("Connections") ? record().getBoolean("Connections") || !(record().get("Connections") instanceof Boolean) : !record().list("Connections").isEmpty();
  }

  public boolean isConnected() {
    return record().getBoolean("Connected");
  }
}
