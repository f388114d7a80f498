package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the design resolver objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignResolver extends NativeObject {

  private static final DbObject STATE = DbObject.create("DesignResolver");

  public DesignResolver(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignResolver");
  }

  /**
   * The design of the database that the object stands for: a design as it is, else the design at
   * the handle of the object; null for none.
   */
  public static ui.data.Design resolve(Object design) {
    if (design == null || design instanceof ui.data.Design) {
      return (ui.data.Design) design;
    }
    return new ui.data.Design(DbObject.forObject(design).handle());
  }
}
