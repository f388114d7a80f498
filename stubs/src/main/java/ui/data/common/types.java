package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module types. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class types {

  private static final DbObject MODULE = DbObject.create("types");

  public static long StringSet_createIter(long self) {
    return DbObject.at(self, "StringSet").createIterator("items");
  }
}
