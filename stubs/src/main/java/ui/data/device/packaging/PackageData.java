package ui.data.device.packaging;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the package data objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PackageData extends NativeObject {

  public PackageData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PackageData() {
    this(DbObject.create("PackageData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackageData");
  }

  public String getAttribute(Object object1, Object object2, PackageAttribute packageAttribute) {
    return record().getString(DbObject.key("attribute", object1, object2, packageAttribute));
  }

  /** The minimum trace delay of the pin (ps); null when the package gives none. */
  public Float getMinTraceDelay(PackagePin pin) {
    return record().has(DbObject.key("minTraceDelay", pin)) ? (float) record().getDouble(DbObject.key("minTraceDelay", pin)) : null;
  }

  /** The maximum trace delay of the pin (ps); null when the package gives none. */
  public Float getMaxTraceDelay(PackagePin pin) {
    return record().has(DbObject.key("maxTraceDelay", pin)) ? (float) record().getDouble(DbObject.key("maxTraceDelay", pin)) : null;
  }
}
