package ui.data.netlist;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module lhnetutils. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class lhnetutils {

  private static final DbObject MODULE = DbObject.create("lhnetutils");

  /** A new statistics object of the design's netlist (its "design"). */
  public static long new_NetlistStats(long design) {
    DbObject stats = DbObject.create("NetlistStats");
    stats.set("design", design);
    return stats.handle();
  }

  /**
   * Counts the cells under the scope (the handles of its list "cells") by their reference name
   * ("refName"), into the report document: an element "NetlistStats" (attribute "scope") with a
   * child "Cell" per reference name (attributes "refName" and "count").
   */
  private static void compute(long self, long scope) {
    DbObject stats = DbObject.at(self, "NetlistStats");
    java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
    for (Object cell : DbObject.at(scope, "Cell").list("cells")) {
      String ref = DbObject.at(DbObject.asLong(cell), "Cell").getString("refName");
      counts.merge(ref, 1, Integer::sum);
    }
    DbObject document = DbObject.create("XMLDocument");
    DbObject root = document.member("documentElement");
    root.set("name", "NetlistStats");
    root.set(DbObject.key("attr", "scope"), DbObject.at(scope, "Cell").getString("name"));
    for (java.util.Map.Entry<String, Integer> entry : counts.entrySet()) {
      DbObject row = DbObject.create("XMLElement", root);
      row.set("name", "Cell");
      row.set(DbObject.key("attr", "refName"), entry.getKey());
      row.set(DbObject.key("attr", "count"), String.valueOf(entry.getValue()));
      root.list("children").add(row.handle());
    }
    stats.set("reportDocument", document.handle());
  }

  public static void NetlistStats_computeStatsForInst(long self, long cell) {
    compute(self, cell);
  }

  public static void NetlistStats_computeStatsForTop(long self) {
    compute(self, DbObject.at(self, "NetlistStats").getHandle("design"));
  }

  /** The report of the last computation; an empty document before one. */
  public static long NetlistStats_getReportDocument(long self) {
    return DbObject.at(self, "NetlistStats").memberHandle("reportDocument");
  }

  public static void delete_NetlistStats(long handle) {
    DbObject.free(handle);
  }
}
