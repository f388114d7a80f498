package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pin direction objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum PinDirection {

  IN,
  INOUT,
  OUT;

  private static final DbObject STATE = DbObject.create("PinDirection");

  public static PinDirection fromIndex(int selectedIndex) {
    STATE.list("requests").add(DbObject.key("fromIndex", selectedIndex));
    return STATE.getAs(DbObject.key("fromIndex", selectedIndex), PinDirection.class);
  }
}
