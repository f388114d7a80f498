package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition registry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionRegistry extends NativeObject {

  public PartitionRegistry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionRegistry");
  }

  /** The registry of the partitions of the open projects. */
  private static final DbObject REGISTRY = DbObject.create("PartitionRegistry");

  /** Registers the id of the partition entry of a project's key. */
  public static void register(long key, long id) {
    REGISTRY.set(DbObject.key("id", key), id);
  }

  /** The id of the partition entry of the project's key; 0 when the project has none. */
  public static long findId(long key) {
    return REGISTRY.getHandle(DbObject.key("id", key));
  }
}
