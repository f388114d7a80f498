package ui.data.addr;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface Instance {

  default PortType getDefaultType() {
    return DbObject.forObject(this).has("DefaultType") ? DbObject.forObject(this).getAs("DefaultType", PortType.class) : PortType.UNDEF;
  }

  default Direction getDirection() {
    return DbObject.forObject(this).getAs("Direction", Direction.class);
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

  default PortType getPortType() {
    return DbObject.forObject(this).has("PortType") ? DbObject.forObject(this).getAs("PortType", PortType.class) : PortType.UNDEF;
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

  default PortType getType() {
    return DbObject.forObject(this).has("Type") ? DbObject.forObject(this).getAs("Type", PortType.class) : PortType.UNDEF;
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
