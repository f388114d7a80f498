package ui.data.ahier;

/**
 * Stand-in for the native design database: the route status objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum RouteStatus {

  FULLY_ROUTED,
  INTERNALLY_ROUTED,
  INTERNAL_NOLOADS;
}
