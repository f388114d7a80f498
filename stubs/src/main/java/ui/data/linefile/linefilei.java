package ui.data.linefile;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module linefilei. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class linefilei {

  private static final DbObject MODULE = DbObject.create("linefilei");

  public static long HLFFileLineMgr_getElements(long self, String file, int startLine, int startColumn, int endLine, int endColumn, long elements) {
    return DbObject.at(self, "HLFFileLineMgr").memberHandle(DbObject.key("elements", file, startLine, startColumn, endLine, endColumn, elements));
  }

  public static long HLFMgr_getOrCreateFileLineMgr(long self) {
    return DbObject.at(self, "HLFMgr").memberHandle("orCreateFileLineMgr");
  }
}
