package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug core manager objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DebugCoreManager extends NativeObject {

  public DebugCoreManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugCoreManager() {
    this(DbObject.create("DebugCoreManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugCoreManager");
  }

  /**
   * Whether nets of the set (a NetSet; the pins of the PinSet are taken as they are) are already
   * connected to another port of the debug cores than the one they are to be assigned to; each
   * such net is named in the message.
   */
  public boolean hasConflicts(DebugCore core, DebugPort debugPort, Object nets, Object pins, StringBuilder message) {
    java.util.Set<Long> wanted = new java.util.HashSet<>();
    if (nets != null) {
      for (Object net : DbObject.forObject(nets).list("items")) {
        wanted.add(DeviceData.handleOf(net));
      }
    }
    boolean conflicts = false;
    for (DebugCore other : cores()) {
      for (DebugPort port : other.getPorts()) {
        if (debugPort != null && port.getHandle() == debugPort.getHandle()) {
          continue;
        }
        for (ui.data.bd.Net net : port.getNets()) {
          if (wanted.contains(net.getHandle())) {
            conflicts = true;
            if (message != null) {
              message.append("Net ").append(net.getName()).append(" is already connected to debug port ")
                  .append(port.getName()).append(" of ").append(other.getName()).append(".\n");
            }
          }
        }
      }
    }
    return conflicts;
  }

  /**
   * Registers the name under which a search shows the objects it found (show_objects -name), so
   * that the objects of that name are taken as candidates for the debug cores.
   */
  public void registerObjectsName(String name) {
    if (!record().list("objectsNames").contains(name)) {
      record().list("objectsNames").add(name);
    }
  }

  /** The names registered for found objects, in the order they were registered. */
  public java.util.List<String> getObjectsNames() {
    return record().strings("objectsNames");
  }

  /** The debug cores of the design. */
  public DebugCoreIterator getCores() {
    return new DebugCoreIterator(record().createIterator("cores"));
  }

  /** The debug cores of the design, as a list. */
  private java.util.List<DebugCore> cores() {
    return DeviceData.objects(record(), "cores", DebugCore::new);
  }

  /**
   * Whether the debug cores may be changed: not when a core comes from the HDL sources, whose
   * name is then added to the reasons.
   */
  public boolean canModify(ui.data.common.collections.StringList reasons) {
    boolean canModify = true;
    for (DebugCore core : cores()) {
      if (DbObject.at(core.getHandle(), "DebugCore").getBoolean("fromHdl")) {
        reasons.pushBack(core.getName());
        canModify = false;
      }
    }
    return canModify;
  }

  /**
   * Whether the port may be deleted: not when its core may not be deleted (its name is then added
   * to the reasons).
   */
  public boolean canDeletePort(DebugPort port, ui.data.common.collections.StringList reasons) {
    for (DebugCore core : cores()) {
      if (core.getName().equals(port.getCore()) && !core.canDelete()) {
        reasons.pushBack(port.getName());
        return false;
      }
    }
    return true;
  }

  /** The debug core whose cell is the one given; null when there is none. */
  public DebugCore findCore(ui.data.prefs.Cell cell) {
    for (DebugCore core : cores()) {
      if (core.getCell() != null && core.getCell().equals(cell)) {
        return core;
      }
    }
    return null;
  }
}
