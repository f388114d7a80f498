package ui.data.ahier;

/**
 * Stand-in for the native design database: the port direction objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum PortDirection {

  IN,
  INOUT,
  MIXEDBUS,
  OUT,
  UNKNOWN;
}
