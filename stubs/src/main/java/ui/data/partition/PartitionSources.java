package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition sources objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionSources extends NativeObject {

  public PartitionSources(long handle) {
    super(handle);
  }

  public PartitionSources() {
    this(DbObject.create("PartitionSources").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionSources");
  }

  public int size() {
    record().list("requests").add(DbObject.key("size"));
    return record().getInt("size");
  }
}
