package ui.data.common;

/**
 * Stand-in for the native design database: the property key objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface PropertyKey {
}
