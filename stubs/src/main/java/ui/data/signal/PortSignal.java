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
public interface PortSignal {

  default PortDirection getDirection() {
    return DbObject.forObject(this).has("Direction") ? DbObject.forObject(this).getAs("Direction", PortDirection.class) : PortDirection.UNKNOWN;
  }

  default Terminal getDriver() {
    return new Terminal(DbObject.forObject(this).memberHandle("Driver"));
  }

  default long getHandle() {
    return DbObject.forObject(this).memberHandle("Handle");
  }

  default DataObject getHierSource() {
    return DbObject.forObject(this).getAs("HierSource", DataObject.class);
  }

  default String getName() {
    return DbObject.forObject(this).getString("Name");
  }

  default long getNativePtr() {
    return DbObject.forObject(this).memberHandle("NativePtr");
  }

  default String getPath() {
    return DbObject.forObject(this).getAs("Path", String.class);
  }

  default int getPortId() {
    return DbObject.forObject(this).getInt("PortId");
  }

  default String getPortName() {
    return DbObject.forObject(this).getAs("PortName", String.class);
  }

  default DataObject getSourceObject() {
    return DbObject.forObject(this).getAs("SourceObject", DataObject.class);
  }

  default Terminal getTerminal() {
    return new Terminal(DbObject.forObject(this).memberHandle("Terminal"));
  }

  default boolean isBlockedBy(PlacementRules cell) {
    return DbObject.forObject(this).getBoolean(DbObject.key("BlockedBy", (cell == null) ? 0L : cell.getHandle()));
  }

  default boolean isBusBit() {
    return DbObject.forObject(this).getBoolean("BusBit");
  }

  default boolean isBusMember() {
    return DbObject.forObject(this).getBoolean("BusMember");
  }

  default boolean isConnected() {
    return DbObject.forObject(this).getBoolean("Connected");
  }

  default boolean isFixed() {
    return DbObject.forObject(this).getBoolean("Fixed");
  }

  default boolean isHidden() {
    return DbObject.forObject(this).getBoolean("Hidden");
  }

  default boolean isNameLocked() {
    return DbObject.forObject(this).getBoolean("NameLocked");
  }

  default boolean isTopLevel() {
    return DbObject.forObject(this).getBoolean("TopLevel");
  }
}
