package ui.data.linefile;

import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: a place in a source file (the line that made an object
 * of the netlist or a design element). Its object keeps the "fileName", the "line" and "column",
 * and the file as a file of the project ("file", a BlockDesign or the handle of one). An object
 * that the database knows the source of keeps its location under "sourceLocation".
 */
public class SourceLocation extends NativeObject {

  public SourceLocation(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceLocation");
  }

  /** The location of the source of the object; null when the database knows none. */
  public static SourceLocation resolve(Object project, Netlist srcH, HierObject object) {
    if (object == null) {
      return null;
    }
    long location = DbObject.at(object.getHandle(), "HierObject").getHandle("sourceLocation");
    return (location == 0) ? null : new SourceLocation(location);
  }

  public String getFileName() {
    return record().getString("fileName");
  }

  public int getLine() {
    return record().getInt("line");
  }

  public int getColumn() {
    return record().getInt("column");
  }

  /** The file of the location as a file of the project; null when none is kept. */
  public ui.data.design.BlockDesign getBlockDesign() {
    Object file = record().get("file");
    if (file instanceof ui.data.design.BlockDesign || file == null) {
      return (ui.data.design.BlockDesign) file;
    }
    return new ui.data.design.DesignFile(DbObject.asLong(file));
  }

  @Override
  public String toString() {
    return getFileName() + ":" + getLine();
  }
}
