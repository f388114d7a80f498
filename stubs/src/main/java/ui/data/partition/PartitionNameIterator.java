package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition name iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionNameIterator extends NativeObject {

  public PartitionNameIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionNameIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Partition nextPartition() {
    return new Partition(DbObject.asLong(record().next()));
  }
}
