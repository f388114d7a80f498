package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.linefile.SourceLocation;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierSource extends HierObject implements DataObject, ui.data.common.AttrTarget {

  public HierSource(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierSource");
  }

  public String getHierName(boolean flag) {
    return record().getString(DbObject.key("hierName", flag));
  }

  /** Where the object is made in its source ("sourceLocation"); null when the database knows no place. */
  public SourceLocation getSourceLocation() {
    long location = record().getHandle("sourceLocation");
    return (location == 0) ? null : new SourceLocation(location);
  }
}
