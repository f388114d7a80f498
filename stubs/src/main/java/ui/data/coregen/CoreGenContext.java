package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the core gen context objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenContext extends NativeObject {

  public CoreGenContext(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenContext() {
    this(DbObject.create("CoreGenContext").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenContext");
  }

  /** The context of the part: the catalog's cores are checked against it. */
  public CoreGenContext(ui.data.device.part.Part part) {
    this();
    if (part != null) {
      record().set("part", part.getHandle());
    }
  }

  /** The part of the context; null when it has none. */
  public ui.data.device.part.Part getPart() {
    long part = record().getLong("part");
    return (part != 0) ? new ui.data.device.part.Part(part) : null;
  }
}
