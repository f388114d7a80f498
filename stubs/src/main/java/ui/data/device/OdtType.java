package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the odt type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class OdtType extends NativeObject {

  public OdtType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public OdtType() {
    this(DbObject.create("OdtType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OdtType");
  }

  /** The name of the type ("RTT_40", ...). */
  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
