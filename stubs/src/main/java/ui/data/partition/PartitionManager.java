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

  public void visit(PartitionCollector collector) {
    record().list("requests").add(DbObject.key("visit", (collector == null) ? 0L : collector.getHandle()));
  }
}
