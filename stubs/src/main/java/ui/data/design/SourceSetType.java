package ui.data.design;

/**
 * Stand-in for the native design database: the source set type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum SourceSetType {

  GATE,
  RTL;
}
