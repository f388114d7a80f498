package ui.data.prefs;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phy block delete filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhyBlockDeleteFilter extends NativeObject {

  public PhyBlockDeleteFilter(long handle) {
    super(handle);
  }

  public PhyBlockDeleteFilter(Collection<DataObject> content, Object dataContainer) {
    this(DbObject.create("PhyBlockDeleteFilter").handle());
    record().set("content", content);
    record().set("dataContainer", dataContainer);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhyBlockDeleteFilter");
  }
}
