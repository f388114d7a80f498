package ui.data.xgd.types;

/**
 * Stand-in for the native design database: the xgd kind objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum XgdKind {

  XGD_NONE,
  XGD_SITE;
}
