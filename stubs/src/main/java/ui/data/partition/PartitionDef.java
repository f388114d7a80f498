package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the partition def objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionDef extends NativeObject implements DataObject {

  public PartitionDef(long handle) {
    super(handle);
  }

  public PartitionDef(long objectId, boolean flag) {
    this(objectId);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionDef");
  }

  public void collectChildren(PartitionCollector cpl) {
    record().list("requests").add(DbObject.key("collectChildren", (cpl == null) ? 0L : cpl.getHandle()));
  }
}
