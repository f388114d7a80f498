package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xml. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xml {

  private static final DbObject MODULE = DbObject.create("xml");

  public static long XMLDocument_getDocumentElement(long self) {
    return DbObject.at(self, "XMLDocument").memberHandle("documentElement");
  }
}
