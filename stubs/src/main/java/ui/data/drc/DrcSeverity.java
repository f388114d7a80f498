package ui.data.drc;

/**
 * Stand-in for the native design database: the drc severity objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum DrcSeverity {

  ADVISORY,
  CRITICAL_WARNING,
  ERROR,
  FATAL,
  WARNING;
}
