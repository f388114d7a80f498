package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier bus pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBusPin extends NativeObject {

  public HierBusPin(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBusPin");
  }

  public HierTerminalIter getTerminals() {
    return new HierTerminalIter(record().memberHandle("terminals"));
  }

  /** The instance that the pin belongs to ("owner"); null when it has none. */
  public HierInstance getOwner() {
    return HierInstance.of(record().getHandle("owner"));
  }
}
