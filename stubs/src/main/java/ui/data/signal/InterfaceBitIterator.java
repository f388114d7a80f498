package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface bit iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfaceBitIterator extends NativeObject {

  public InterfaceBitIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceBitIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next signal of the interface. */
  public PortSignal nextBit() {
    return new PortSignal(DbObject.asLong(record().next()));
  }
}
