package ui.data.netlist.util;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the terminal list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TerminalList extends NativeObject {

  public TerminalList(long handle) {
    super(handle);
  }

  public TerminalList() {
    this(DbObject.create("TerminalList").handle());
  }

  /** A new list of the terminals of the port signals (the other objects have none). */
  public TerminalList(Collection<? extends DataObject> signals) {
    this(DbObject.create("TerminalList").handle());
    for (DataObject signal : signals) {
      if (signal instanceof ui.data.signal.PortSignal) {
        record().list("terminals").add(((ui.data.signal.PortSignal) signal).getTerminal().getHandle());
      }
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TerminalList");
  }

  public List<Terminal> getTerminals() {
    return record().list("terminals").stream().map(h -> new Terminal(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public int size() {
    return record().list("terminals").size();
  }
}
