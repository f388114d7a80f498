package ui.data.timing.clockconstr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the edge type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum EdgeType {

  BOTH,
  FALL,
  RISE,
  UNSPECIFIED;

  public static EdgeType parse(String transStr) {
    for (EdgeType value : values()) {
      if (value.name().equalsIgnoreCase(transStr)) {
        return value;
      }
    }
    return null;
  }

  public String getDisplayName(boolean flag) {
    return DbObject.forObject(this).getString(DbObject.key("displayName", flag));
  }

  public void op(boolean flag) {
    DbObject.forObject(this).list("requests").add(DbObject.key("op", flag));
  }
}
