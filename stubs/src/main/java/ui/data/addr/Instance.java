package ui.data.addr;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface Instance {

  default long getBasePtr() {
    return DbObject.forObject(this).memberHandle("basePtr");
  }

  default PortType getDefaultType() {
    return DbObject.forObject(this).has("defaultType") ? DbObject.forObject(this).getAs("defaultType", PortType.class) : PortType.UNDEF;
  }

  default Direction getDirection() {
    return DbObject.forObject(this).getAs("direction", Direction.class);
  }

  default String getFrequency() {
    return DbObject.forObject(this).getString("frequency");
  }

  default String getFromIndex() {
    return DbObject.forObject(this).getString("fromIndex");
  }

  default String getFullName() {
    return DbObject.forObject(this).getString("fullName");
  }

  default String getName() {
    return DbObject.forObject(this).getString("name");
  }

  default long getNativePointer() {
    return DbObject.forObject(this).memberHandle("nativePointer");
  }

  default DataObject getNet() {
    return DbObject.forObject(this).getAs("net", DataObject.class);
  }

  default PortType getPortType() {
    return DbObject.forObject(this).has("portType") ? DbObject.forObject(this).getAs("portType", PortType.class) : PortType.UNDEF;
  }

  default boolean getSensitivity() {
    return DbObject.forObject(this).getBoolean("sensitivity");
  }

  default long getTerminalHandle() {
    return DbObject.forObject(this).memberHandle("terminalHandle");
  }

  default String getToIndex() {
    return DbObject.forObject(this).getString("toIndex");
  }

  default PortType getType() {
    return DbObject.forObject(this).has("type") ? DbObject.forObject(this).getAs("type", PortType.class) : PortType.UNDEF;
  }

  default boolean isDriver() {
    return DbObject.forObject(this).getBoolean("driver");
  }

  default boolean isHidden() {
    return DbObject.forObject(this).getBoolean("hidden");
  }

  default boolean isInInterface() {
    return DbObject.forObject(this).getBoolean("inInterface");
  }

  default boolean isInverted() {
    return DbObject.forObject(this).getBoolean("inverted");
  }

  default boolean isScalar() {
    return DbObject.forObject(this).getBoolean("scalar");
  }
}
