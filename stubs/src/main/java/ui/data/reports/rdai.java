package ui.data.reports;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rdai. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rdai {

  private static final DbObject MODULE = DbObject.create("rdai");

  public static void RdaApi_deleteAllRdaResultsObjs(long self, long handle) {
    DbObject.at(self, "RdaApi").list("allRdaResultsObjs").remove((Object) handle);
  }

  public static long new_RdaApi() {
    DbObject created = DbObject.create("RdaApi");
    return created.handle();
  }
}
