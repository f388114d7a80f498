package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr segment objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSegment extends NativeObject {

  public AddrSegment(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AddrSegment() {
    this(DbObject.create("AddrSegment").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSegment");
  }

  public String getOffset() {
    return record().getString("offset");
  }

  public String getRange() {
    return record().getString("range");
  }

  public String getTargetSegment() {
    return record().getString("targetSegment");
  }
}
