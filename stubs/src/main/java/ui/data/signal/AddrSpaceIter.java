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
public class AddrSpaceIter extends NativeObject implements Iterable<PortSignal> {

  public AddrSpaceIter(long handle) {
    super(handle);
  }

  public AddrSpaceIter(long iterator, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(iterator);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PortSignal nextPort() {
    return new PortSignal(DbObject.asLong(record().next()));
  }

  public DataObject nextSignal() {
    return new PortSignal(DbObject.asLong(record().next()));
  }

  public AddrSpace nextSpace() {
    return new AddrSpace(DbObject.asLong(record().next()));
  }

  /** The signals that the iterator walks (see nextPort). */
  @Override
  public java.util.Iterator<PortSignal> iterator() {
    return new java.util.Iterator<PortSignal>() {
      @Override
      public boolean hasNext() {
        return AddrSpaceIter.this.hasNext();
      }

      @Override
      public PortSignal next() {
        return nextPort();
      }
    };
  }
}
