package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the terminal set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TerminalSet extends NativeObject {

  public TerminalSet(long handle) {
    super(handle);
  }

  public TerminalSet(ArrayList<PortSignal> ports) {
    this(DbObject.create("TerminalSet").handle());
    record().set("ports", ports);
  }

  public TerminalSet(ArrayList<Terminal> terms, boolean flag) {
    this(DbObject.create("TerminalSet").handle());
    record().set("terms", terms);
    record().set("flag", flag);
  }

  public TerminalSet(Collection<PortSignal> ports) {
    this(DbObject.create("TerminalSet").handle());
    record().set("ports", ports);
  }

  public TerminalSet(Collection<Terminal> terms, boolean flag) {
    this(DbObject.create("TerminalSet").handle());
    record().set("terms", terms);
    record().set("flag", flag);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TerminalSet");
  }
}
