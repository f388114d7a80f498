package ui.data.device.banks;

import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.iobank.ConstraintHolder;

/**
 * Stand-in for the native design database: the bank list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class BankList extends NativeObject implements Iterable<ConstraintHolder> {

  public BankList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BankList() {
    this(DbObject.create("BankList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BankList");
  }

  public List<Object> asList() {
    return DeviceData.items(record(), "asList", Object.class);
  }

  public List<ConstraintHolder> toList() {
    return DeviceData.objects(record(), "toList", ConstraintHolder::new);
  }

  @Override
  public Iterator<ConstraintHolder> iterator() {
    return toList().iterator();
  }
}
