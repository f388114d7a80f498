package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the param details objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamDetails extends NativeObject {

  public ParamDetails(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDetails() {
    this(DbObject.create("ParamDetails").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamDetails");
  }

  public String getValue() {
    return record().getString("value");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getValidator() {
    return record().getString("validator");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
