package ui.data.addr;

import ui.data.ahier.HierPin;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pin iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PinIterator extends NativeObject {

  public PinIterator(long handle) {
    super(handle);
  }

  public PinIterator(long rsbi, Object object) {
    this(DbObject.create("PinIterator").handle());
    record().set("rsbi", rsbi);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Instance nextNet() {
    return (Instance) record().next();
  }

  public HierPin nextPin() {
    return new HierPin(DbObject.asLong(record().next()));
  }
}
