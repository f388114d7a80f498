package ui.xpeguajni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param def objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class ParamDef extends NativeObject {

  public ParamDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDef() {
    this(DbObject.create("ParamDef").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamDef");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public List<String> getStatus() {
    return record().strings("status");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getRange() {
    return record().getString("range");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getValue() {
    return record().getString("value");
  }

  @Override
  public String toString() {
    return getName();
  }
}
