package ui.data.addr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the noc param keys objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum NocParamKeys {

  AXI4Stream,
  Generic;

  public String getKey() {
    return DbObject.forObject(this).getString("key");
  }
}
