package ui.data.stale;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the change entry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChangeEntry extends NativeObject {

  public ChangeEntry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChangeEntry");
  }

  /** The kind of the change: the one kept ("type", a kind or its code); null when none was kept. */
  public ChangeType getType() {
    Object type = record().get("type");
    if (type == null || type instanceof ChangeType) {
      return (ChangeType) type;
    }
    return ChangeType.fromValue(record().getInt("type"));
  }
}
