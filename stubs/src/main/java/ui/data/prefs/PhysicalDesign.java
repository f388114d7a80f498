package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the physical design objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysicalDesign extends NativeObject {

  public PhysicalDesign(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysicalDesign");
  }

  public DataObject findPblock(String name) {
    record().list("requests").add(DbObject.key("findPblock", name));
    return record().getAs(DbObject.key("findPblock", name), DataObject.class);
  }
}
