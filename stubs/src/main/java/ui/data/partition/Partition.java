package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Partition extends NativeObject {

  private static final DbObject STATE = DbObject.create("Partition");

  public Partition(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Partition");
  }

  public static String getKey(Partition defCompletionPart) {
    return STATE.getString(DbObject.key("key", (defCompletionPart == null) ? 0L : defCompletionPart.getHandle()));
  }

  public void collectSources(PartitionSources pc) {
    record().list("requests").add(DbObject.key("collectSources", (pc == null) ? 0L : pc.getHandle()));
  }

  public String getName() {
    return record().getString("name");
  }
}
