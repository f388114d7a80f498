package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;

/**
 * Stand-in for the native design database: the terminal iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TerminalIterator extends NativeObject {

  public TerminalIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TerminalIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next terminal as a port of a block of a block design. */
  public ui.data.addr.Link nextLink() {
    return new ui.data.addr.Link(DbObject.asLong(record().next()));
  }

  public Terminal nextTerminal() {
    return new Terminal(DbObject.asLong(record().next()));
  }
}
