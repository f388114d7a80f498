package ui.data.design;

import ui.data.containers.DbObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the design netlist objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignNetlist extends Netlist {

  public DesignNetlist(long handle) {
    super(handle);
  }

  /** The netlist of the design at netlistHandle, with the design's floorplan and project. */
  public DesignNetlist(long netlistHandle, Object project, long floorplanHandle, boolean synthesized, Object object) {
    this(netlistHandle);
    record().set("netlistHandle", netlistHandle);
    record().set("project", project);
    record().set("floorplanHandle", floorplanHandle);
    record().set("synthesized", synthesized);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignNetlist");
  }
}
