package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the peripheral interface list objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PeripheralInterfaceList extends NativeObject {

  public PeripheralInterfaceList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PeripheralInterfaceList() {
    this(DbObject.create("PeripheralInterfaceList").handle());
  }

  /** The list at the handle; the flag says whether the wrapper owns it. */
  public PeripheralInterfaceList(long handle, boolean memoryOwn) {
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PeripheralInterfaceList");
  }

  /** The number of interfaces of the list. */
  public int size() {
    return record().list("items").size();
  }

  /** The interface at the index of the list. */
  public NocComponent get(int index) {
    return new NocComponent(DbObject.asLong(record().list("items").get(index)), false);
  }
}
