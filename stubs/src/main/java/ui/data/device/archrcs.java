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

  public static void MultiRange_clear(long self) {
    DbObject.at(self, "MultiRange").list("items").clear();
  }

  public static void MultiRange_setRangeFromString(long self, long handle2, String name) {
    DbObject.at(self, "MultiRange").list("requests").add(DbObject.key("setRangeFromString", handle2, name));
  }

  public static boolean MultiRange_hasRange__SWIG_0(long self, int index) {
    return DbObject.at(self, "MultiRange").getBoolean(DbObject.key("hasRange", index));
  }

  public static String MultiRange_siteRangeAsString(long self, int index) {
    return DbObject.at(self, "MultiRange").getAs(DbObject.key("siteRangeAsString", index), String.class);
  }

  public static void MultiRange_clearClockRegion(long self) {
    DbObject.at(self, "MultiRange").list("requests").add(DbObject.key("clearClockRegion"));
  }

  public static void MultiRange_clearSlrRegion(long self) {
    DbObject.at(self, "MultiRange").list("requests").add(DbObject.key("clearSlrRegion"));
  }

  public static void MultiRange_clockRangeAsString(long self) {
    DbObject.at(self, "MultiRange").list("requests").add(DbObject.key("clockRangeAsString"));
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

  public static String MultiRange_slrRangeAsString(long self, long handle2) {
    return DbObject.at(self, "MultiRange").getAs(DbObject.key("slrRangeAsString", handle2), String.class);
  }

  public static long MultiRange_getSiteGridTypeSetBM(long self, long handle2) {
    return DbObject.at(self, "MultiRange").getLong(DbObject.key("siteGridTypeSetBM", handle2));
  }

  public static void MultiRange_clearUnselected(long self, long handle2, long handle3) {
    DbObject.at(self, "MultiRange").list("requests").add(DbObject.key("clearUnselected", handle2, handle3));
  }
}
