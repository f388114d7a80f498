package ui.data.ssn;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the captioned objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface Captioned {

  default String getCaption() {
    return DbObject.forObject(this).getString("caption");
  }
}
