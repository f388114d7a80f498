package ui.data.iconstr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module iconstr_i. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class iconstr_i {

  private static final DbObject MODULE = DbObject.create("iconstr_i");

  public static long DciCascadeMgr_createMasterIter(long self) {
    return DbObject.at(self, "DciCascadeMgr").createIterator("Master");
  }

  public static void delete_DciCascadeMgr(long nativePtr) {
    DbObject.free(nativePtr);
  }
}
