package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the block bif objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BlockBif extends NativeObject {

  public BlockBif(long handle) {
    super(handle);
  }

  public BlockBif() {
    this(DbObject.create("BlockBif").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockBif");
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  public void mergeFrom(byte[] second, int number, int number2) {
    record().list("requests").add(DbObject.key("mergeFrom", second, number, number2));
  }

  public void setFile(String absolutePathNormalized) {
    record().set("file", absolutePathNormalized);
  }

  //======================================================================
  // The gadgets of a project's dashboard: the dashboard keeps their names (list "gadgets") and
  // each gadget under "gadget(NAME)"
  //======================================================================
  private static DbObject dashboard(ui.project.Project2 project) {
    return DbObject.at(project.getDashboardMgr().getDashboard().getHandle(), "Dashboard");
  }

  /** Adds the gadget of the name to the project's dashboard. */
  public static void addBlock(ui.project.Project2 project, String name, Object gadget) {
    DbObject dashboard = dashboard(project);
    if (!dashboard.list("gadgets").contains(name)) {
      dashboard.list("gadgets").add(name);
    }
    dashboard.set(DbObject.key("gadget", name), gadget);
  }

  /** Takes the gadget of the name off the project's dashboard. */
  public static void removeBlock(ui.project.Project2 project, String name, String blockName) {
    DbObject dashboard = dashboard(project);
    dashboard.list("gadgets").remove(name);
    dashboard.remove(DbObject.key("gadget", name));
  }

  /** Puts the new configuration of the gadget of the name in place of the old one. */
  public static void replaceBlock(ui.project.Project2 project, String name, Object oldGadget, Object newGadget) {
    addBlock(project, name, newGadget);
  }
}
