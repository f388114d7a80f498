package ui.data.tclapp;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the tcl app store objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TclAppStore extends NativeObject {

  private static final DbObject STATE = DbObject.create("TclAppStore");

  public TclAppStore(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclAppStore");
  }

  /**
   * Asks for the catalog of the repository again: the request is counted; there is no
   * repository to read here, so the catalog is the apps installed through TclAppRegistry.
   */
  public static void downloadCatalog() {
    STATE.set("downloads", STATE.getInt("downloads") + 1);
  }
}
