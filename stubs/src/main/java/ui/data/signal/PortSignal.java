package ui.data.signal;

import ui.data.ahier.PortDirection;
import ui.data.containers.DbObject;
import ui.data.hd.PlacementRules;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the port signal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface PortSignal extends DataObject {

  default PortDirection getDirection() {
    return DbObject.forObject(this).has("direction") ? DbObject.forObject(this).getAs("direction", PortDirection.class) : PortDirection.UNKNOWN;
  }

  default Terminal getDriver() {
    return new Terminal(DbObject.forObject(this).memberHandle("driver"));
  }

  default long getHandle() {
    return DbObject.forObject(this).memberHandle("handle");
  }

  default DataObject getHierSource() {
    return DbObject.forObject(this).getAs("hierSource", DataObject.class);
  }

  default String getName() {
    return DbObject.forObject(this).getString("name");
  }

  default long getNativePtr() {
    return DbObject.forObject(this).memberHandle("nativePtr");
  }

  default String getPath() {
    return DbObject.forObject(this).getString("path");
  }

  default int getPortId() {
    return DbObject.forObject(this).getInt("portId");
  }

  default String getPortName() {
    return DbObject.forObject(this).getString("portName");
  }

  default DataObject getSourceObject() {
    return DbObject.forObject(this).getAs("sourceObject", DataObject.class);
  }

  default Terminal getTerminal() {
    return new Terminal(DbObject.forObject(this).memberHandle("terminal"));
  }

  default boolean isBlockedBy(PlacementRules cell) {
    return DbObject.forObject(this).getBoolean(DbObject.key("blockedBy", (cell == null) ? 0L : cell.getHandle()));
  }

  default boolean isBusBit() {
    return DbObject.forObject(this).getBoolean("busBit");
  }

  default boolean isBusMember() {
    return DbObject.forObject(this).getBoolean("busMember");
  }

  default boolean isConnected() {
    return DbObject.forObject(this).getBoolean("connected");
  }

  default boolean isFixed() {
    return DbObject.forObject(this).getBoolean("fixed");
  }

  default boolean isHidden() {
    return DbObject.forObject(this).getBoolean("hidden");
  }

  default boolean isNameLocked() {
    return DbObject.forObject(this).getBoolean("nameLocked");
  }

  default boolean isTopLevel() {
    return DbObject.forObject(this).getBoolean("topLevel");
  }
}
