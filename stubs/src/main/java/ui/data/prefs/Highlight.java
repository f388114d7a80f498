package ui.data.prefs;

import java.awt.Color;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the highlight objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Highlight extends NativeObject {

  public Highlight(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Highlight");
  }

  public Color getColor() {
    return record().getAs("color", Color.class);
  }
}
