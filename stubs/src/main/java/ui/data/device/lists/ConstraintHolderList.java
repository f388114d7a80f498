package ui.data.device.lists;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the constraint holder list objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ConstraintHolderList extends NativeObject implements Iterable<ui.data.device.iobank.ConstraintHolder> {

  public ConstraintHolderList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConstraintHolderList() {
    this(DbObject.create("ConstraintHolderList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintHolderList");
  }

  /** The banks of the list (its "items"), in their order. */
  @Override
  public java.util.Iterator<ui.data.device.iobank.ConstraintHolder> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ui.data.device.iobank.ConstraintHolder::new).iterator();
  }
}
