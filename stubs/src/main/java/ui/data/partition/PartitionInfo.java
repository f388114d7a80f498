package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition info objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionInfo extends NativeObject {

  public PartitionInfo(long handle) {
    super(handle);
  }

  public PartitionInfo() {
    this(DbObject.create("PartitionInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionInfo");
  }

  public void setDescription(String description) {
    record().set("description", description);
  }

  public void setName(String displayName) {
    record().set("name", displayName);
  }
}
