package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition config objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionConfig extends NativeObject {

  public PartitionConfig(long handle) {
    super(handle);
  }

  public PartitionConfig(long objectId, boolean flag) {
    this(objectId);
  }

  public String getName() {
    return record().getString("name");
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionConfig");
  }
}
