package ui.data.stats;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module statsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class statsi {

  private static final DbObject MODULE = DbObject.create("statsi");

  public static void ClockRegionStats_cancelStatsComputation(long self) {
    DbObject.at(self, "ClockRegionStats").set("cancelStatsComputation", true);
  }

  public static long ClockRegionStats_getReportDocument(long self) {
    return DbObject.at(self, "ClockRegionStats").memberHandle("reportDocument");
  }

  public static void PBlockStats_cancelStatsComputation(long self) {
    DbObject.at(self, "PBlockStats").set("cancelStatsComputation", true);
  }

  public static long PBlockStats_getReportDocument(long self) {
    return DbObject.at(self, "PBlockStats").memberHandle("reportDocument");
  }

  public static long PBlockStats_getReportElement(long self) {
    return DbObject.at(self, "PBlockStats").memberHandle("reportElement");
  }

  public static void delete_ClockRegionStats(long cPtr) {
    DbObject.free(cPtr);
  }

  public static void delete_PBlockStats(long cPtr) {
    DbObject.free(cPtr);
  }
}
