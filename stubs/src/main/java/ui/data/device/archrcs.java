package ui.data.device;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the archrcs module.
 */
public class archrcs {

  private archrcs() {
  }


  public static void delete_ArchUtils(long self) {
    DbObject.free(self);
  }

  public static long new_GridMultRect() {
    DbObject object = DbObject.create("GridMultRect");
    return object.handle();
  }

  public static void delete_GridMultRect(long self) {
    DbObject.free(self);
  }

  public static long GridMultRect_assignFromMultiRange(long self, long handle2) {
    return DbObject.at(self, "GridMultRect").getLong(DbObject.key("assignFromMultiRange", handle2));
  }

  public static long new_MultiRange() {
    DbObject object = DbObject.create("MultiRange");
    return object.handle();
  }

  public static void delete_MultiRange(long self) {
    DbObject.free(self);
  }

  public static long new_ArchUtils(long self) {
    DbObject object = DbObject.create("ArchUtils");
    DeviceData.set(object, "self", self);
    return object.handle();
  }

  public static long GridMultRect_getSiteGridTypeSetBM(long self, long handle2) {
    return DbObject.at(self, "GridMultRect").getLong(DbObject.key("siteGridTypeSetBM", handle2));
  }

  public static void GridMultRect_clearUnselected(long self, long handle2, long handle3) {
    DbObject.at(self, "GridMultRect").list("requests").add(DbObject.key("clearUnselected", handle2, handle3));
  }

  //======================================================================
  // MultiRange: the site ranges of a pblock, one rectangle of the device grid for each site grid
  // type (see archi's SiteGridType numbers), and the clock region and SLR range it may cover
  // instead. A rectangle is a GridRect (ui.data.common.DiagramDialog): xmin, ymin, xmax, ymax.
  //======================================================================
  private static DbObject multiRange(long self) {
    return DbObject.at(self, "MultiRange");
  }

  /** A new rectangle with the bounds of the one at the handle. */
  private static long copyRect(long rect) {
    DbObject from = DbObject.of(rect);
    DbObject copy = DbObject.create("GridRect");
    for (String bound : new String[] {"xmin", "ymin", "xmax", "ymax"}) {
      copy.set(bound, (from != null) ? from.getInt(bound) : -1);
    }
    return copy.handle();
  }

  /** Writes the bounds of one rectangle into another (an out parameter of the queries). */
  private static void writeRect(long from, long into) {
    DbObject source = DbObject.of(from);
    DbObject target = DbObject.of(into);
    if (source == null || target == null) {
      return;
    }
    for (String bound : new String[] {"xmin", "ymin", "xmax", "ymax"}) {
      target.set(bound, source.getInt(bound));
    }
  }

  private static long rect(int x1, int y1, int x2, int y2) {
    DbObject rect = DbObject.create("GridRect");
    rect.set("xmin", Math.min(x1, x2));
    rect.set("ymin", Math.min(y1, y2));
    rect.set("xmax", Math.max(x1, x2));
    rect.set("ymax", Math.max(y1, y2));
    return rect.handle();
  }

  private static String rangeKey(int gridType) {
    return DbObject.key("range", gridType);
  }

  public static void MultiRange_clear(long self) {
    DbObject range = multiRange(self);
    for (String key : new java.util.ArrayList<>(range.keys())) {
      range.remove(key);
    }
  }

  /** Sets the range of the grid type to the rectangle. */
  public static void MultiRange_setRange(long self, int gridType, long rect) {
    multiRange(self).set(rangeKey(gridType), copyRect(rect));
  }

  public static boolean MultiRange_hasRange__SWIG_0(long self, int gridType) {
    return multiRange(self).getLong(rangeKey(gridType)) != 0;
  }

  /** Whether the grid type has a range; its bounds are written into the rectangle. */
  public static boolean MultiRange_hasRange__SWIG_1(long self, int gridType, long rect) {
    long range = multiRange(self).getLong(rangeKey(gridType));
    if (range == 0) {
      return false;
    }
    writeRect(range, rect);
    return true;
  }

  /**
   * The ranges of a tile rectangle of the part: the rectangle for each site grid type that the
   * part has ("siteGridTypes", names), or for slices when the part names none.
   */
  public static void MultiRange_deriveFromTileRectangle(long self, long part, long rect) {
    DbObject partRecord = DbObject.of(part);
    java.util.List<String> types = (partRecord != null) ? partRecord.strings("siteGridTypes") : java.util.Collections.emptyList();
    if (types.isEmpty()) {
      MultiRange_setRange(self, archi.get_SiteGridType_GRID_SLICE(), rect);
    }
    for (String type : types) {
      MultiRange_setRange(self, archi.SiteGridType_getTypeJustForJava(type), rect);
    }
  }

  private static final java.util.regex.Pattern RANGE =
      java.util.regex.Pattern.compile("([A-Za-z0-9]+?)_X(\\d+)Y(\\d+)(?::[A-Za-z0-9]+?_X(\\d+)Y(\\d+))?");
  private static final java.util.regex.Pattern SLR =
      java.util.regex.Pattern.compile("SLR(\\d+)(?::SLR(\\d+))?", java.util.regex.Pattern.CASE_INSENSITIVE);

  /**
   * Reads ranges as the pblock commands write them, separated by blanks: site ranges
   * (SLICE_X0Y0:SLICE_X3Y9), a clock region range (CLOCKREGION_X0Y1:CLOCKREGION_X2Y3) or an SLR
   * range (SLR0:SLR1).
   */
  public static void MultiRange_setRangeFromString(long self, long part, String text) {
    if (text == null) {
      return;
    }
    for (String token : text.trim().split("[\\s{}]+")) {
      if (token.isEmpty()) {
        continue;
      }
      java.util.regex.Matcher slr = SLR.matcher(token);
      if (slr.matches()) {
        int from = Integer.parseInt(slr.group(1));
        int to = (slr.group(2) != null) ? Integer.parseInt(slr.group(2)) : from;
        multiRange(self).set("slrRegion", rect(from, 0, to, 0));
        continue;
      }
      java.util.regex.Matcher range = RANGE.matcher(token);
      if (!range.matches()) {
        continue;
      }
      int x1 = Integer.parseInt(range.group(2));
      int y1 = Integer.parseInt(range.group(3));
      int x2 = (range.group(4) != null) ? Integer.parseInt(range.group(4)) : x1;
      int y2 = (range.group(5) != null) ? Integer.parseInt(range.group(5)) : y1;
      String type = range.group(1).toUpperCase();
      if (type.equals("CLOCKREGION")) {
        multiRange(self).set("clockRegion", rect(x1, y1, x2, y2));
      } else {
        multiRange(self).set(rangeKey(archi.SiteGridType_getTypeJustForJava(type)), rect(x1, y1, x2, y2));
      }
    }
  }

  /** Whether the ranges are a clock region range; its bounds are written into the rectangle. */
  public static boolean MultiRange_isClockRegion(long self, long rect) {
    long region = multiRange(self).getLong("clockRegion");
    if (region == 0) {
      return false;
    }
    writeRect(region, rect);
    return true;
  }

  /** Whether the ranges are an SLR range; its first and last SLR are written into x1 and x2. */
  public static boolean MultiRange_isSlrRegion(long self, long rect) {
    long region = multiRange(self).getLong("slrRegion");
    if (region == 0) {
      return false;
    }
    writeRect(region, rect);
    return true;
  }

  private static String rangeText(String prefix, long rect) {
    DbObject r = DbObject.of(rect);
    String first = prefix + "_X" + r.getInt("xmin") + "Y" + r.getInt("ymin");
    String last = prefix + "_X" + r.getInt("xmax") + "Y" + r.getInt("ymax");
    return first.equals(last) ? first : first + ":" + last;
  }

  /** The range of the grid type as text (SLICE_X0Y0:SLICE_X3Y9); "" when it has none. */
  public static String MultiRange_siteRangeAsString(long self, int gridType) {
    long range = multiRange(self).getLong(rangeKey(gridType));
    return (range == 0) ? "" : rangeText(archi.SiteGridType_getName(gridType), range);
  }

  /** The clock region range as text (CLOCKREGION_X0Y1:CLOCKREGION_X2Y3); "" when it is none. */
  public static String MultiRange_clockRangeAsString(long self) {
    long region = multiRange(self).getLong("clockRegion");
    return (region == 0) ? "" : rangeText("CLOCKREGION", region);
  }

  /** The SLR range as text (SLR0:SLR1); "" when it is none. */
  public static String MultiRange_slrRangeAsString(long self, long part) {
    long region = multiRange(self).getLong("slrRegion");
    if (region == 0) {
      return "";
    }
    DbObject r = DbObject.of(region);
    int from = r.getInt("xmin");
    int to = r.getInt("xmax");
    return (from == to) ? "SLR" + from : "SLR" + from + ":SLR" + to;
  }

  public static void MultiRange_clearClockRegion(long self) {
    multiRange(self).remove("clockRegion");
  }

  public static void MultiRange_clearSlrRegion(long self) {
    multiRange(self).remove("slrRegion");
  }

  /** The grid types that have a range, a bit (1 << type) for each. */
  public static long MultiRange_getSiteGridTypeSetBM(long self, long part) {
    long mask = 0;
    for (int type = archi.get_SiteGridType_GRID_SLICE(); type < archi.get_SiteGridType_GRID_UNKNOWN(); type++) {
      if (MultiRange_hasRange__SWIG_0(self, type)) {
        mask |= 1L << type;
      }
    }
    return mask;
  }

  /** Drops the range of each grid type whose bit the mask does not have. */
  public static void MultiRange_clearUnselected(long self, long mask, long part) {
    for (int type = archi.get_SiteGridType_GRID_SLICE(); type < archi.get_SiteGridType_GRID_UNKNOWN(); type++) {
      if ((mask & (1L << type)) == 0) {
        multiRange(self).remove(rangeKey(type));
      }
    }
  }

  /**
   * The grid types of the columns that a rectangle gains on its leading edge when it moves from
   * one rectangle to the other: the part's "columnGridTypes" names the grid type of each column
   * (none named, none gained).
   */
  public static long ArchUtils_getSiteGridTypeBitmaskForLeadingEdges(long self, long from, long to) {
    DbObject utils = DbObject.of(self);
    DbObject part = (utils != null) ? DbObject.of(utils.getLong("self")) : null;
    DbObject a = DbObject.of(from);
    DbObject b = DbObject.of(to);
    if (part == null || a == null || b == null) {
      return 0;
    }
    java.util.List<String> columns = part.strings("columnGridTypes");
    long mask = 0;
    for (int x = b.getInt("xmin"); x <= b.getInt("xmax"); x++) {
      boolean gained = x < a.getInt("xmin") || x > a.getInt("xmax");
      if (gained && x >= 0 && x < columns.size()) {
        int type = archi.SiteGridType_getTypeJustForJava(columns.get(x));
        if (type < archi.get_SiteGridType_GRID_UNKNOWN()) {
          mask |= 1L << type;
        }
      }
    }
    return mask;
  }
}
