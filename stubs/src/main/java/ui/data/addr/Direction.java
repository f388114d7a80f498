package ui.data.addr;

import java.util.ArrayList;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the direction objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum Direction {

  IN,
  INOUT,
  INPUT,
  OUT,
  OUTPUT;

  private static final DbObject STATE = DbObject.create("Direction");

  public static ArrayList listValues() {
    STATE.list("requests").add(DbObject.key("listValues"));
    return new ArrayList<>(STATE.list("listValues"));
  }
}
