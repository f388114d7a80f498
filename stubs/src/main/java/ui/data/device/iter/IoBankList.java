package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the io bank list objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IoBankList extends NativeObject implements Iterable<ui.data.device.iobank.IoBank> {

  public IoBankList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoBankList() {
    this(DbObject.create("IoBankList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoBankList");
  }

  /** The banks of the list (its "items"), in their order. */
  @Override
  public java.util.Iterator<ui.data.device.iobank.IoBank> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ui.data.device.iobank.IoBank::new).iterator();
  }
}
