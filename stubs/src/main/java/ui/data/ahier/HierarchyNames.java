package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hierarchy names objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyNames extends Terminal implements DataObject {

  public HierarchyNames(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyNames");
  }

  /** The name of a pin direction as the dialogs show it: its keyword (IN, OUT, INOUT). */
  public static String getDisplayName(PinDirection direction) {
    return (direction == null) ? "" : direction.name();
  }

  /** The name of a port direction as the tables show it: its keyword; "" for none. */
  public static String directionName(PortDirection direction) {
    return (direction == null) ? "" : direction.name();
  }

  /** The name of a direction (of any of the netlist's direction types) as the tables show it. */
  public static String toDisplayString(Object direction) {
    return (direction instanceof Enum) ? ((Enum<?>) direction).name() : (direction == null) ? "" : direction.toString();
  }

  /**
   * The port direction that a name gives (the keyword of a direction, or "input", "output",
   * "bidir" and the like), whatever its case; UNKNOWN for any other name.
   */
  public static PortDirection toDirection(String name) {
    String text = (name == null) ? "" : name.trim().toUpperCase();
    switch (text) {
      case "IN":
      case "INPUT":
        return PortDirection.IN;
      case "OUT":
      case "OUTPUT":
        return PortDirection.OUT;
      case "INOUT":
      case "BIDIR":
      case "BIDIRECTIONAL":
        return PortDirection.INOUT;
      default:
        return PortDirection.UNKNOWN;
    }
  }
}
