package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition module objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionModule extends NativeObject {

  public PartitionModule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionModule");
  }

  /** The handle of the module in the database, 0 for none. */
  public static long handleOf(PartitionModule partMod) {
    return (partMod == null) ? 0L : partMod.getHandle();
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isFromBlockContainer() {
    return record().getBoolean("fromBlockContainer");
  }

  public void visit(PartitionList container) {
    record().list("requests").add(DbObject.key("visit", (container == null) ? 0L : container.getHandle()));
  }
}
