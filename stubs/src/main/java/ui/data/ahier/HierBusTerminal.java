package ui.data.ahier;

import java.util.Iterator;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier bus terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBusTerminal extends HierObject {

  public HierBusTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBusTerminal");
  }

  public Iterator bitIterator() {
    record().list("requests").add(DbObject.key("bitIterator"));
    return record().list("bitIterator").iterator();
  }

  public String getName() {
    return record().getString("name");
  }

  public TerminalIterator terminalIterator() {
    record().list("requests").add(DbObject.key("terminalIterator"));
    return new TerminalIterator(record().memberHandle("terminalIterator"));
  }
}
