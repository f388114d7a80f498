package ui.data.signal;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal root objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalRoot extends SignalNode {

  public SignalRoot(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalRoot");
  }

  public int getSize() {
    return record().getInt("size");
  }

  public PortSignalIterator signalIterator() {
    record().list("requests").add(DbObject.key("signalIterator"));
    return new PortSignalIterator(record().memberHandle("signalIterator"));
  }
}
