package ui.data.hd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the placement rules objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementRules extends NativeObject {

  public PlacementRules(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementRules");
  }

  /**
   * The rule that placing the signals at the partition pin breaks, as a message; null when none
   * does. The rules keep, per pin, whether it is prohibited ("prohibited(PIN)") and the signals
   * allowed at it (list "allowed(PIN)", empty for any).
   */
  public String findViolation(java.util.ArrayList<ui.data.signal.PortSignal> signals, ui.data.device.tile.PartitionPin pin) {
    long handle = (pin == null) ? 0L : pin.getHandle();
    if (record().getBoolean(DbObject.key("prohibited", handle))) {
      return "The partition pin is prohibited.";
    }
    java.util.List<Object> allowed = record().list(DbObject.key("allowed", handle));
    if (!allowed.isEmpty()) {
      for (ui.data.signal.PortSignal signal : signals) {
        if (!allowed.contains(signal.getHandle())) {
          return "Signal " + signal.getName() + " is not allowed at the partition pin.";
        }
      }
    }
    return null;
  }
}
