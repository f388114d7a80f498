package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xpg_gui image objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XPG_GuiImage extends NativeObject {

  public XPG_GuiImage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_GuiImage() {
    this(DbObject.create("XPG_GuiImage").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_GuiImage");
  }
}
