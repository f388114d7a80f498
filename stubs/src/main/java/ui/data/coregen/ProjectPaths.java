package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the project paths objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProjectPaths extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ProjectPaths");

  public ProjectPaths(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProjectPaths() {
    this(DbObject.create("ProjectPaths").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProjectPaths");
  }

  /** The root folder of a project (its folder, for a project of the database), or what was kept for the object. */
  public static String rootPathOf(Object object) {
    if (object instanceof NativeObject && DbObject.isObject(((NativeObject) object).getHandle())) {
      DbObject project = DbObject.of(((NativeObject) object).getHandle());
      if ("Project".equals(project.kind())) {
        return project.getString("directory");
      }
    }
    return STATE.getAs(DbObject.key("rootPathOf", object), String.class);
  }
}
