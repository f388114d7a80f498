package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hacgcgui group objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiGroup extends NativeObject {

  public HACGCGuiGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiGroup() {
    this(DbObject.create("HACGCGuiGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiGroup");
  }

  public boolean isCollapsible() {
    return record().getBoolean("collapsible");
  }

  public boolean isCollapsed() {
    return record().getBoolean("collapsed");
  }
}
