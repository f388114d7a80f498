package ui.data.hd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partitions objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Partitions extends NativeObject {

  public Partitions(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Partitions");
  }

  public boolean isPartitionInstance(Object c) {
    return record().getBoolean(DbObject.key("partitionInstance", c));
  }
}
