package ui.data.design;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum DesignType {

  GATE,
  PIN_PLANNING,
  RTL,
  SCRATCH_IOPLANNER,
  XDC;

  public boolean supportsFileTypeChoice() {
    DbObject.forObject(this).list("requests").add(DbObject.key("supportsFileTypeChoice"));
    return DbObject.forObject(this).getBoolean("supportsFileTypeChoice");
  }
}
