package ui.data.partition;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition mgr objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionMgr extends PartitionManager {

  public PartitionMgr(long handle) {
    super(handle);
  }

  public PartitionMgr(long handle, boolean flag) {
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionMgr");
  }

  public void collectPartitions(PartitionList partitions) {
    record().list("requests").add(DbObject.key("collectPartitions", (partitions == null) ? 0L : partitions.getHandle()));
  }

  public PartitionSet find(String tag) {
    DbObject found = record().find("items", tag);
    return (found == null) ? null : new PartitionSet(found.handle());
  }

  public Partition getPartition(String partitionName) {
    return new Partition(record().memberHandle(DbObject.key("partition", partitionName)));
  }

  public boolean isNameUnique(String moduleName) {
    return record().getBoolean(DbObject.key("nameUnique", moduleName));
  }
}
