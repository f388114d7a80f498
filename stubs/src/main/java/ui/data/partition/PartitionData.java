package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionData extends NativeObject {

  public PartitionData(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionData");
  }

  public boolean isPartition(Object cell) {
    return record().getBoolean(DbObject.key("partition", cell));
  }
}
