package ui.data.netlist;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module lhnetutils. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class lhnetutils {

  private static final DbObject MODULE = DbObject.create("lhnetutils");

  public static void NetlistStats_computeStatsForInst(long self, long cell) {
    DbObject.at(self, "NetlistStats").list("requests").add(DbObject.key("computeStatsForInst", cell));
  }

  public static void NetlistStats_computeStatsForTop(long self) {
    DbObject.at(self, "NetlistStats").set("computeStatsForTop", true);
  }

  public static long NetlistStats_getReportDocument(long self) {
    return DbObject.at(self, "NetlistStats").memberHandle("reportDocument");
  }

  public static void delete_NetlistStats(long handle) {
    DbObject.free(handle);
  }
}
