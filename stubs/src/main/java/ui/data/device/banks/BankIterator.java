package ui.data.device.banks;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the bank iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BankIterator extends NativeObject implements Iterable<ui.data.device.iobank.ConstraintHolder> {

  public BankIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BankIterator() {
    this(DbObject.create("BankIterator").handle());
  }

  /**
   * The object at the handle, with what the caller gives with it.
   */
  public BankIterator(long handle, Object object) {
    super(handle);
    DeviceData.set(record(), "object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BankIterator");
  }

  /** The banks of the iteration (its "items"), in their order. */
  @Override
  public java.util.Iterator<ui.data.device.iobank.ConstraintHolder> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ui.data.device.iobank.ConstraintHolder::new).iterator();
  }
}
