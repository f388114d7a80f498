package ui.data.timing.clockconstr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.rtl.AddrBlockSet;

/**
 * Stand-in for the native design database: the constraint base objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConstraintBase extends NativeObject {

  public ConstraintBase(long handle) {
    super(handle);
  }

  public ConstraintBase() {
    this(DbObject.create("ConstraintBase").handle());
  }

  public ConstraintBase(AddrBlockSet addrBlockSet) {
    this(DbObject.create("ConstraintBase").handle());
    record().set("addrBlockSet", (addrBlockSet == null) ? 0L : addrBlockSet.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintBase");
  }

  public DataObject getDataObject() {
    return record().getAs("dataObject", DataObject.class);
  }
}
