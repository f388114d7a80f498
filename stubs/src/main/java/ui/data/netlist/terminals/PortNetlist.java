package ui.data.netlist.terminals;

import java.util.ArrayList;

import ui.data.ahier.TerminalIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the port netlist objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortNetlist extends NativeObject {

  public PortNetlist(long handle) {
    super(handle);
  }

  public PortNetlist() {
    this(DbObject.create("PortNetlist").handle());
  }

  public PortNetlist(ArrayList<PortSignal> selectedSignals) {
    this(DbObject.create("PortNetlist").handle());
    record().set("selectedSignals", selectedSignals);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortNetlist");
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  public int size() {
    record().list("requests").add(DbObject.key("size"));
    return record().getInt("size");
  }

  public TerminalIterator terminalIterator() {
    record().list("requests").add(DbObject.key("terminalIterator"));
    return new TerminalIterator(record().memberHandle("terminalIterator"));
  }
}
