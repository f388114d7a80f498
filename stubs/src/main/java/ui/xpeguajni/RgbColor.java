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

  public int getRed() {
    return record().getInt("red");
  }

  public void setRed(int value) {
    record().set("red", value);
  }

  public int getGreen() {
    return record().getInt("green");
  }

  public void setGreen(int value) {
    record().set("green", value);
  }

  public int getBlue() {
    return record().getInt("blue");
  }

  public void setBlue(int value) {
    record().set("blue", value);
  }
}
