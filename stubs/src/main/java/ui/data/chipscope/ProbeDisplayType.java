package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the probe display type objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ProbeDisplayType extends NativeObject {

  public static final int SHORT = DbObject.constant("ProbeDisplayType.SHORT");
  public static final int LONG = DbObject.constant("ProbeDisplayType.LONG");
  public static final int CUSTOM = DbObject.constant("ProbeDisplayType.CUSTOM");

  public ProbeDisplayType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeDisplayType() {
    this(DbObject.create("ProbeDisplayType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeDisplayType");
  }

  public int getId() {
    return record().getInt("id");
  }
}
