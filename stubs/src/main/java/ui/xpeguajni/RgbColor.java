package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rgb color objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class RgbColor extends NativeObject {

  public RgbColor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RgbColor() {
    this(DbObject.create("RgbColor").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RgbColor");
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
