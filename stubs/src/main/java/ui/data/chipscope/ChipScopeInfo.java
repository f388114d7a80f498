package ui.data.chipscope;

import ui.data.device.DeviceData;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the chip scope info objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopeInfo extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ChipScopeInfo");

  public ChipScopeInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeInfo() {
    this(DbObject.create("ChipScopeInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeInfo");
  }

  public static boolean isDebugCore(Object object) {
    return STATE.getBoolean(DbObject.key("debugCore", object));
  }

  public boolean isCapturePort(Object object) {
    return record().getBoolean(DbObject.key("capturePort", object));
  }

  public boolean isTriggerPort(Object object) {
    return record().getBoolean(DbObject.key("triggerPort", object));
  }

  /**
   * Adds a message for each port of the debug cores that no net drives to the list (the objects
   * of the list "ports" whose "connected" is not set); true when there is none.
   */
  public boolean collectPortsInto(ui.data.common.messages.MessageList messages) {
    return collectUnconnected("ports", "Debug core port %s is not connected.", messages);
  }

  /**
   * Adds a message for each probe of the debug cores that no net is assigned to (the objects of
   * the list "probes" whose "connected" is not set); true when there is none.
   */
  public boolean collectProbesInto(ui.data.common.messages.MessageList messages) {
    return collectUnconnected("probes", "Debug probe %s has no net assigned.", messages);
  }

  private boolean collectUnconnected(String list, String format, ui.data.common.messages.MessageList messages) {
    boolean complete = true;
    for (DbObject item : record().objects(list)) {
      if (!item.getBoolean("connected")) {
        DbObject.of(messages.getHandle()).list("items").add(String.format(format, item.getString("name")));
        complete = false;
      }
    }
    return complete;
  }

  /** The debug port that the boundary pin stands for; null when it stands for none. */
  public ChipScopePort findPort(ui.data.ahier.BoundaryPin pin) {
    return DeviceData.object(record(), DbObject.key("port", pin), ChipScopePort::new);
  }

  /** The debug terminal that the instance terminal stands for; null when it stands for none. */
  public ChipScopeTerminal findTerminal(ui.data.netlist.InstanceTerminal terminal) {
    return DeviceData.object(record(), DbObject.key("terminal", terminal), ChipScopeTerminal::new);
  }
}
