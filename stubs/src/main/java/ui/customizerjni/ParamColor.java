package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the param color objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamColor extends NativeObject {

  public ParamColor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamColor() {
    this(DbObject.create("ParamColor").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamColor");
  }

  public String getRed() {
    return record().getString("red");
  }

  public String getGreen() {
    return record().getString("green");
  }

  public String getBlue() {
    return record().getString("blue");
  }
}
