package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the command objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Command extends NativeObject implements DataObject {

  public Command(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Command() {
    this(DbObject.create("Command").handle());
  }

  /**
   * A net of the boundary-scan chain of the hardware target: its name and the two ends it joins
   * (a device or the port "TDI"/"TDO" that it leaves, the device or port it reaches).
   */
  public Command(HwTarget chain, String name, String source, String target) {
    this(DbObject.create("Command").handle());
    record().set("chain", (chain == null) ? 0L : chain.getHandle());
    record().set("name", name);
    record().set("source", source);
    record().set("target", target);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Command");
  }

  public String getName() {
    return record().getString("name");
  }

  /** Where the net starts: a device's name, or the port "TDI". */
  public String getSource() {
    return record().getString("source");
  }

  /** Where the net ends: a device's name (or its configuration memory's), or the port "TDO". */
  public String getTarget() {
    return record().getString("target");
  }

  @Override
  public String toString() {
    return getName();
  }
}
