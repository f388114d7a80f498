package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hacgcgui gtwidget objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiGTWidget extends NativeObject {

  public HACGCGuiGTWidget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiGTWidget() {
    this(DbObject.create("HACGCGuiGTWidget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiGTWidget");
  }

  public boolean isShown() {
    return record().getBoolean("shown");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
