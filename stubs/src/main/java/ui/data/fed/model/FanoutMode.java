package ui.data.fed.model;

/**
 * Stand-in for the native design database: the fanout mode objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum FanoutMode {

  FANOUT_AND_SELECTED_CELL_FANIN,
  FANOUT_ONLY,
  SELECTED_CELL_FANIN_ONLY;
}
