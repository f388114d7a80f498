package ui.data.design;

/**
 * Stand-in for the native design database: the design flow objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum DesignFlow {

  GATE,
  PIN_PLANNING,
  RTL;
}
