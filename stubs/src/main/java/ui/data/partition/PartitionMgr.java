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

  /** Puts the partitions of the manager into the list (its list "items"). */
  public void collectPartitions(PartitionList partitions) {
    if (partitions != null) {
      DbObject.at(partitions.getHandle(), "PartitionList").list("items").addAll(record().list("items"));
    }
  }

  public PartitionSet find(String tag) {
    DbObject found = record().find("items", tag);
    return (found == null) ? null : new PartitionSet(found.handle());
  }

  public Partition getPartition(String partitionName) {
    return findByName(partitionName);
  }

  /** Whether no partition has the name. */
  public boolean isNameUnique(String moduleName) {
    return findByName(moduleName) == null;
  }

  /**
   * The design of the file set in the partitions: the file of the name of the sources of the
   * partition of the file set's name (its list "items", BlockDesign objects); null when none is.
   */
  public ui.data.design.BlockDesign findDesign(String fileSetName, String name) {
    Partition partition = findByName(fileSetName);
    if (partition == null) {
      return null;
    }
    for (Object item : DbObject.at(partition.getHandle(), "Partition").list("items")) {
      if (item instanceof ui.data.design.BlockDesign && name.equals(((ui.data.design.BlockDesign) item).getName())) {
        return (ui.data.design.BlockDesign) item;
      }
    }
    return null;
  }
}
