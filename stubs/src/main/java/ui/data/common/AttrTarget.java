package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr target objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface AttrTarget {

  default int getTargetId() {
    return DbObject.forObject(this).getInt("targetId");
  }

  default int getTypeId() {
    return DbObject.forObject(this).getInt("typeId");
  }
}
