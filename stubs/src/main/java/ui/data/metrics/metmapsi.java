package ui.data.metrics;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module metmapsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class metmapsi {

  private static final DbObject MODULE = DbObject.create("metmapsi");

  public static long MetricMgr_createMMSpecIter(long self) {
    return DbObject.at(self, "MetricMgr").createIterator("MMSpec");
  }

  public static void MetricMgr_genMetricMap(long self, long net, long status) {
    DbObject.at(self, "MetricMgr").list("requests").add(DbObject.key("genMetricMap", net, status));
  }

  public static long MetricMgr_getGlobal() {
    return MODULE.member("MetricMgr").memberHandle("global");
  }

  public static long MetricMgr_getRelevantMMSpecs(long self, long context, long ml) {
    return DbObject.at(self, "MetricMgr").memberHandle(DbObject.key("relevantMMSpecs", context, ml));
  }
}
