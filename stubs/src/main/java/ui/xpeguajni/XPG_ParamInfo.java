package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xpg_param info objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XPG_ParamInfo extends NativeObject {

  public XPG_ParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_ParamInfo() {
    this(DbObject.create("XPG_ParamInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_ParamInfo");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getCurrentValue() {
    return record().getString("currentValue");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getValueState() {
    return record().getString("valueState");
  }

  public boolean isIntegerType() {
    return record().getBoolean("integerType");
  }

  public boolean isFloatType() {
    return record().getBoolean("floatType");
  }

  @Override
  public String toString() {
    return getName();
  }
}
