package ui.data.netlist.terminals;

import java.util.ArrayList;

import ui.data.ahier.TerminalIterator;
import ui.data.containers.DbObject;
import ui.data.netlist.ports.NetlistPortList;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the port netlist objects of the database, the ports
 * (terminals of the top) that a placement takes, in their order (the list "ports"). It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PortNetlist extends NetlistPortList {

  public PortNetlist(long handle) {
    super(handle);
  }

  public PortNetlist() {
    this(DbObject.create("PortNetlist").handle());
  }

  /** The ports of the signals, in their order. */
  public PortNetlist(ArrayList<PortSignal> selectedSignals) {
    this(DbObject.create("PortNetlist").handle());
    for (PortSignal signal : selectedSignals) {
      record().list("ports").add(signal.getTerminal().getHandle());
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortNetlist");
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public int size() {
    return record().list("ports").size();
  }

  /** The ports, as a new iterator. */
  public TerminalIterator terminalIterator() {
    return new TerminalIterator(record().createIterator("ports"));
  }
}
