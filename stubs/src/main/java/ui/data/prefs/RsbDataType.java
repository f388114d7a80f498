package ui.data.prefs;

/**
 * Stand-in for the native design database: the rsb data type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum RsbDataType {

  RSB_ADDR_PATH,
  RSB_ADDR_SEGMENT,
  RSB_ADDR_SPACE;
}
