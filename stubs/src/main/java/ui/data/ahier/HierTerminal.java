package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierTerminal extends HierObject {

  public HierTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierTerminal");
  }

  public String getName() {
    return record().getString("name");
  }

  public HierNet getNet() {
    return new HierNet(record().memberHandle("net"));
  }
}
