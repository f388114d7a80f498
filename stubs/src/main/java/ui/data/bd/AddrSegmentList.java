package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the addr segment list objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSegmentList extends NativeObject {

  public AddrSegmentList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AddrSegmentList() {
    this(DbObject.create("AddrSegmentList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSegmentList");
  }

  public void add(AddrSegment addrSegment) {
    DeviceData.add(record(), "items", addrSegment);
  }
}
