package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionManager extends NativeObject {

  public PartitionManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionManager");
  }

  /** Gives each partition of the manager to the collector (its list "items" takes them). */
  public void visit(PartitionCollector collector) {
    if (collector != null) {
      DbObject.at(collector.getHandle(), "PartitionCollector").list("items").addAll(record().list("items"));
    }
  }

  /** The partition of the name (of the manager's list "items"); null when there is none. */
  public Partition findByName(String name) {
    DbObject found = record().find("items", name);
    return (found == null) ? null : new Partition(found.handle());
  }
}
