package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the range type objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RangeType extends NativeObject {

  public static final int CONTINUOUS = DbObject.constant("RangeType.CONTINUOUS");
  public static final int NONE = DbObject.constant("RangeType.NONE");
  public static final int DISCRETE = DbObject.constant("RangeType.DISCRETE");

  public RangeType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RangeType() {
    this(DbObject.create("RangeType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RangeType");
  }

  public void equalsIgnoreCase(String name) {
    record().list("requests").add(DbObject.key("equalsIgnoreCase", name));
  }
}
