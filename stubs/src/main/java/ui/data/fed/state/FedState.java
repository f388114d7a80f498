package ui.data.fed.state;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the fed state objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FedState extends NativeObject {

  public boolean includeTestSites;
  public float zoom;

  public FedState(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FedState");
  }

  public boolean canPlace(Object placeLoc) {
    return record().getBoolean(DbObject.key("place", placeLoc));
  }
}
