package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier base objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBase extends NativeObject {

  public HierBase(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBase");
  }

  public String getDescription(boolean flag) {
    return record().getString(DbObject.key("description", flag));
  }

  public String getHierName(HierObject terminal) {
    return record().getString(DbObject.key("hierName", (terminal == null) ? 0L : terminal.getHandle()));
  }

  public String getHierSeparator() {
    return record().getString("hierSeparator");
  }

  public HierNet getInstTermNet(HierInstTerm term) {
    return new HierNet(record().memberHandle(DbObject.key("instTermNet", (term == null) ? 0L : term.getHandle())));
  }
}
