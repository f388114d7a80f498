package ui.data.netlist;

import ui.data.ahier.HierDirection;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the inst terminal objects of the database, the
 * terminals of instances (a HierInstTerm is one). It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTerminal extends ui.data.ahier.HierSource {

  public InstTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTerminal");
  }

  public HierDirection getPinDirection() {
    return record().getAs("pinDirection", HierDirection.class);
  }
}
