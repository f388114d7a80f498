package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the addr space iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpaceIter extends NativeObject {

  public AddrSpaceIter(long handle) {
    super(handle);
  }

  public AddrSpaceIter(long iterator, Object object) {
    this(DbObject.create("AddrSpaceIter").handle());
    record().set("iterator", iterator);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PortSignal nextPort() {
    return (PortSignal) record().next();
  }

  public DataObject nextSignal() {
    return (DataObject) record().next();
  }

  public AddrSpace nextSpace() {
    return new AddrSpace(DbObject.asLong(record().next()));
  }
}
