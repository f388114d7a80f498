package ui.data.signal;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalSet extends NativeObject {

  public SignalSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalSet");
  }

  public Collection getAllSignals() {
    return record().list("allSignals");
  }

  public Collection getSignals() {
    return record().list("signals");
  }

  /** An iterator over the signals of the set (its list "signals"). */
  public SignalIterator iterator() {
    return new SignalIterator(record().createIterator("signals"));
  }
}
