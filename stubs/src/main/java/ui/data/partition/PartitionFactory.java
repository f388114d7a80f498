package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;

/**
 * Stand-in for the native design database: the partition factory objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionFactory extends NativeObject {

  private static final DbObject STATE = DbObject.create("PartitionFactory");

  public PartitionFactory(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionFactory");
  }

  public static BlockDesign createBlockDesign(Partition part, TaskStatus taskStatus, boolean flag) {
    STATE.list("requests").add(DbObject.key("createBlockDesign", (part == null) ? 0L : part.getHandle(), taskStatus, flag));
    return STATE.getAs(DbObject.key("createBlockDesign", (part == null) ? 0L : part.getHandle(), taskStatus, flag), BlockDesign.class);
  }
}
