package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;

/**
 * Stand-in for the native design database: the hier terminal iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierTerminalIter extends NativeObject {

  public HierTerminalIter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierTerminalIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Terminal nextTerminal() {
    return new Terminal(DbObject.asLong(record().next()));
  }
}
