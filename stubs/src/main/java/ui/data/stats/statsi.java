package ui.data.stats;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module statsi, the statistics of a pblock
 * or a clock region of a design, as an XML report document. A report has a root element
 * "PblockStats" or "ClockRegionStats" (attributes "name" and "cells") with a child "Cell" per
 * reference name of the cells counted (attributes "refName" and "count"). The cells of a pblock
 * are its list "cells"; those of a clock region are the cells that the design's placer has put on
 * a site of the region (a site's "clockRegion"). A computation that was cancelled reports nothing.
 */
public class statsi {

  private statsi() {
  }

  /** The report of the cells: a new XMLDocument object. */
  private static long report(String kind, String name, List<Long> cells) {
    Map<String, Integer> counts = new TreeMap<>();
    for (long cell : cells) {
      counts.merge(DbObject.at(cell, "Cell").getString("refName"), 1, Integer::sum);
    }
    DbObject document = DbObject.create("XMLDocument");
    DbObject root = document.member("documentElement");
    root.set("name", kind);
    root.set(DbObject.key("attr", "name"), name);
    root.set(DbObject.key("attr", "cells"), String.valueOf(cells.size()));
    for (Map.Entry<String, Integer> entry : counts.entrySet()) {
      DbObject row = DbObject.create("XMLElement", root);
      row.set("name", "Cell");
      row.set(DbObject.key("attr", "refName"), entry.getKey());
      row.set(DbObject.key("attr", "count"), String.valueOf(entry.getValue()));
      root.list("children").add(row.handle());
    }
    return document.handle();
  }

  public static long new_PBlockStats__SWIG_0(long design, long pblock) {
    DbObject stats = DbObject.create("PBlockStats");
    stats.set("design", design);
    stats.set("pblock", pblock);
    return stats.handle();
  }

  public static long new_ClockRegionStats(long design, long region) {
    DbObject stats = DbObject.create("ClockRegionStats");
    stats.set("design", design);
    stats.set("region", region);
    return stats.handle();
  }

  public static void PBlockStats_cancelStatsComputation(long self) {
    DbObject.at(self, "PBlockStats").set("cancelled", true);
  }

  public static void ClockRegionStats_cancelStatsComputation(long self) {
    DbObject.at(self, "ClockRegionStats").set("cancelled", true);
  }

  /** The report of the pblock's cells, computed the first time it is asked for. */
  public static long PBlockStats_getReportDocument(long self) {
    DbObject stats = DbObject.at(self, "PBlockStats");
    if (!stats.has("reportDocument")) {
      DbObject pblock = DbObject.at(stats.getHandle("pblock"), "Pblock");
      List<Long> cells = new java.util.ArrayList<>();
      if (!stats.getBoolean("cancelled")) {
        for (Object cell : pblock.list("cells")) {
          cells.add(DbObject.asLong(cell));
        }
      }
      stats.set("reportDocument", report("PblockStats", pblock.getString("name"), cells));
    }
    return stats.getHandle("reportDocument");
  }

  /** The root element of the pblock's report. */
  public static long PBlockStats_getReportElement(long self) {
    return ui.data.common.xml.XMLDocument_getDocumentElement(PBlockStats_getReportDocument(self));
  }

  /** The report of the cells placed in the clock region, computed the first time it is asked for. */
  public static long ClockRegionStats_getReportDocument(long self) {
    DbObject stats = DbObject.at(self, "ClockRegionStats");
    if (!stats.has("reportDocument")) {
      long region = stats.getHandle("region");
      List<Long> cells = new java.util.ArrayList<>();
      if (!stats.getBoolean("cancelled")) {
        long floorplan = ui.data.floorplan.floorplani.Floorplan_getConstraintsHandler(stats.getHandle("design"));
        DbObject placer = DbObject.at(DbObject.at(floorplan, "Floorplan").memberHandle("placeApi"), "PlaceApi");
        for (Object cell : placer.list("placedCells")) {
          long site = placer.getHandle(DbObject.key("site", DbObject.asLong(cell)));
          if (site != 0 && DbObject.at(site, "DeviceSite").getHandle("clockRegion") == region) {
            cells.add(DbObject.asLong(cell));
          }
        }
      }
      stats.set("reportDocument", report("ClockRegionStats", DbObject.isObject(region) ? DbObject.of(region).getString("name") : "", cells));
    }
    return stats.getHandle("reportDocument");
  }

  public static void delete_ClockRegionStats(long cPtr) {
    DbObject.free(cPtr);
  }

  public static void delete_PBlockStats(long cPtr) {
    DbObject.free(cPtr);
  }
}
