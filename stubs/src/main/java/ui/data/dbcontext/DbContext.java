package ui.data.dbcontext;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.ConstraintSet;

/**
 * Stand-in for the native design database: the db context objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DbContext extends NativeObject {

  public DbContext(long handle) {
    super(handle);
  }

  public DbContext(Object design, Object object) {
    this(DbObject.create("DbContext").handle());
    record().set("design", design);
    record().set("object", object);
  }

  public DbContext(Object design, ConstraintSet constraintSet) {
    this(DbObject.create("DbContext").handle());
    record().set("design", design);
    record().set("constraintSet", (constraintSet == null) ? 0L : constraintSet.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DbContext");
  }
}
