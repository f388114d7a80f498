package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr block list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrBlockList extends NativeObject {

  public AddrBlockList(long handle) {
    super(handle);
  }

  public AddrBlockList() {
    this(DbObject.create("AddrBlockList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrBlockList");
  }

  public void add(Object slaveSegment) {
    ui.data.device.DeviceData.add(record(), "items", slaveSegment);
  }

  public int size() {
    return record().list("items").size();
  }

  /** A new iterator over the blocks of the list, in order. */
  public AddrBlockIter createIter() {
    return new AddrBlockIter(record().createIterator("items"), null);
  }
}
