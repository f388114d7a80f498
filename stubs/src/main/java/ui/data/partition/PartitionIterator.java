package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionIterator extends NativeObject {

  public PartitionIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public String next() {
    return DbObject.asString(record().next());
  }

  public PartitionModule nextModule() {
    return new PartitionModule(DbObject.asLong(record().next()));
  }

  public Partition nextPartition() {
    return new Partition(DbObject.asLong(record().next()));
  }
}
