package ui.data.rtl;

import java.util.Comparator;

/**
 * Stand-in for the native design database: the hdl version objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum HdlVersion {

  VHDL_2008,
  VHDL_2K;
}
