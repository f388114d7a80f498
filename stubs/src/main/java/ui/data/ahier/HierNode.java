package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierNode extends NativeObject {

  public HierNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierNode");
  }

  public boolean isRestricted() {
    return record().getBoolean("restricted");
  }

  public TerminalIterator terminalIterator() {
    record().list("requests").add(DbObject.key("terminalIterator"));
    return new TerminalIterator(record().memberHandle("terminalIterator"));
  }
}
