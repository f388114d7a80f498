package ui.data.signal;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal bit iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalBitIterator extends SignalBusBitIterator implements java.util.Iterator<SignalBit> {

  public SignalBitIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalBitIterator");
  }

  @Override
  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next bit: one kept as such, else the bit at the handle kept. */
  @Override
  public SignalBit nextBit() {
    Object item = record().next();
    return (item == null || item instanceof SignalBit) ? (SignalBit) item : new SignalBit(DbObject.asLong(item));
  }

  @Override
  public SignalBit next() {
    return nextBit();
  }
}
