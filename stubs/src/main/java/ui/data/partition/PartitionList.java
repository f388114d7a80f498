package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionList extends NativeObject {

  public PartitionList(long handle) {
    super(handle);
  }

  public PartitionList() {
    this(DbObject.create("PartitionList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionList");
  }

  public PartitionNameIterator getEntries() {
    return new PartitionNameIterator(record().memberHandle("entries"));
  }

  public PartitionIterator getIterator() {
    return new PartitionIterator(record().createIterator("items"));
  }

  public PartitionIterator getPartitions() {
    return new PartitionIterator(record().memberHandle("partitions"));
  }
}
