package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionSet extends NativeObject {

  public PartitionSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionSet");
  }

  public void collectInstances(PartitionCollector collector) {
    record().list("requests").add(DbObject.key("collectInstances", (collector == null) ? 0L : collector.getHandle()));
  }

  public Partition getPartition(String name) {
    return new Partition(record().memberHandle(DbObject.key("partition", name)));
  }
}
