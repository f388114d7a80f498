package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hacgcgui image objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiImage extends NativeObject {

  public HACGCGuiImage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiImage() {
    this(DbObject.create("HACGCGuiImage").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiImage");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public int getHeight() {
    return record().getInt("height");
  }
}
