package ui.data.linefile;

import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the source location objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceLocation extends NativeObject {

  private static final DbObject STATE = DbObject.create("SourceLocation");

  public SourceLocation(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceLocation");
  }

  public static SourceLocation resolve(Object project, Netlist srcH, HierObject object) {
    STATE.list("requests").add(DbObject.key("resolve", project, (srcH == null) ? 0L : srcH.getHandle(), (object == null) ? 0L : object.getHandle()));
    return new SourceLocation(STATE.memberHandle(DbObject.key("resolve", project, (srcH == null) ? 0L : srcH.getHandle(), (object == null) ? 0L : object.getHandle())));
  }

  public String getFileName() {
    return record().getString("fileName");
  }
}
