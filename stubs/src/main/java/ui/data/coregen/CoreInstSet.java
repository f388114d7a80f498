package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the core inst set objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreInstSet extends NativeObject {

  public CoreInstSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreInstSet() {
    this(DbObject.create("CoreInstSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreInstSet");
  }

  /** A new iterator over the instances of the set (its list "instances"). */
  public CoreInstIterator getIterator() {
    return new CoreInstIterator(record().createIterator("instances"));
  }
}
