package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hacgcgui text objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiText extends NativeObject {

  public HACGCGuiText(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiText() {
    this(DbObject.create("HACGCGuiText").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiText");
  }

  public boolean isHtml() {
    return record().getBoolean("html");
  }

  public boolean isWarning() {
    return record().getBoolean("warning");
  }

  public boolean isError() {
    return record().getBoolean("error");
  }
}
