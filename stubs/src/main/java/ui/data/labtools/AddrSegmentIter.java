package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr segment iter objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSegmentIter extends NativeObject {

  public AddrSegmentIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AddrSegmentIter() {
    this(DbObject.create("AddrSegmentIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSegmentIter");
  }

  public String getTimeStamp() {
    return record().getString("timeStamp");
  }

  /** The file that a file selection gave this object. */
  public java.io.File getFile() {
    return record().getAs("file", java.io.File.class);
  }

  public void setFile(java.io.File file) {
    record().set("file", file);
  }
}
