package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the sysmon item objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SysmonItem extends NativeObject {

  public SysmonItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SysmonItem() {
    this(DbObject.create("SysmonItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SysmonItem");
  }

  /** The name of the sensor (temperature, a supply voltage, ...). */
  public String getName() {
    return record().getString("name");
  }
}
