package ui.data.prefs;

import java.awt.Color;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a color in use by a model of the design's objects (a
 * highlight color), and the number of objects shown in it.
 */
public class ColorEntry extends NativeObject {

  public ColorEntry(long handle) {
    super(handle);
  }

  public ColorEntry(Color color, int count) {
    this(DbObject.create("ColorEntry").handle());
    record().set("color", color);
    record().set("count", count);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ColorEntry");
  }

  public Color getColor() {
    return record().getAs("color", Color.class);
  }

  public int getCount() {
    return record().getInt("count");
  }
}
