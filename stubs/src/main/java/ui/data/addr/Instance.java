package ui.data.addr;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface Instance {

  default int getDefaultType() {
    return DbObject.forObject(this).getInt("DefaultType");
  }

  default String getFrequency() {
    return DbObject.forObject(this).getString("Frequency");
  }

  default String getFromIndex() {
    return DbObject.forObject(this).getString("FromIndex");
  }

  default String getFullName() {
    return DbObject.forObject(this).getString("FullName");
  }

  default String getName() {
    return DbObject.forObject(this).getString("Name");
  }

  default DataObject getNet() {
    return DbObject.forObject(this).getAs("Net", DataObject.class);
  }

  default int getPortType() {
    return DbObject.forObject(this).getInt("PortType");
  }

  default boolean getSensitivity() {
    return DbObject.forObject(this).getBoolean("Sensitivity");
  }

  default void getTerminalHandle() {
    DbObject.forObject(this).set("getTerminalHandle", true);
  }

  default String getToIndex() {
    return DbObject.forObject(this).getString("ToIndex");
  }

  default int getType() {
    return DbObject.forObject(this).getInt("Type");
  }

  default boolean isDriver() {
    return DbObject.forObject(this).getBoolean("Driver");
  }

  default boolean isHidden() {
    return DbObject.forObject(this).getBoolean("Hidden");
  }

  default boolean isInInterface() {
    return DbObject.forObject(this).getBoolean("InInterface");
  }

  default boolean isInverted() {
    return DbObject.forObject(this).getBoolean("Inverted");
  }

  default boolean isScalar() {
    return DbObject.forObject(this).getBoolean("Scalar");
  }
}
