package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the reconfig module objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReconfigModule extends NativeObject {

  public ReconfigModule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReconfigModule");
  }

  public PartitionModule getPartitionModule() {
    return new PartitionModule(record().memberHandle("partitionModule"));
  }
}
