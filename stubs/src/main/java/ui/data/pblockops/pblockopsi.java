package ui.data.pblockops;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module pblockopsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class pblockopsi {

  private static final DbObject MODULE = DbObject.create("pblockopsi");

  public static int HPBOgetSiteCount(long d, long nativePtr, int gridType) {
    MODULE.list("requests").add(DbObject.key("HPBOgetSiteCount", d, nativePtr, gridType));
    return MODULE.getInt(DbObject.key("HPBOgetSiteCount", d, nativePtr, gridType));
  }

  public static int HPBOgetSiteCountPerLimits(long d, long nativePtr, int gridType) {
    MODULE.list("requests").add(DbObject.key("HPBOgetSiteCountPerLimits", d, nativePtr, gridType));
    return MODULE.getInt(DbObject.key("HPBOgetSiteCountPerLimits", d, nativePtr, gridType));
  }

  public static void MoveAgent_addPblock(long self, long p) {
    DbObject.at(self, "MoveAgent").list("pblock").add(p);
  }

  public static boolean MoveAgent_canMove(long self, short dirX, short dirY, short deltaX, short deltaY) {
    return DbObject.at(self, "MoveAgent").getBoolean(DbObject.key("move", dirX, dirY, deltaX, deltaY));
  }

  public static void MoveAgent_constructOutline(long self, long outline, boolean fwd, boolean xRoom) {
    DbObject.at(self, "MoveAgent").list("requests").add(DbObject.key("constructOutline", outline, fwd, xRoom));
  }

  public static void MoveAgent_constructOutlineOfPblock(long self, long fp, long outline) {
    DbObject.at(self, "MoveAgent").list("requests").add(DbObject.key("constructOutlineOfPblock", fp, outline));
  }

  public static long MoveAgent_getChangeRequests(long self, long p, long r, boolean minimize) {
    return DbObject.at(self, "MoveAgent").memberHandle(DbObject.key("changeRequests", p, r, minimize));
  }

  public static long MoveAgent_getEnclosedGridTypeMask(long self, long p) {
    return DbObject.at(self, "MoveAgent").getLong(DbObject.key("enclosedGridTypeMask", p));
  }

  public static String MoveAgent_getFailureReason(long self) {
    return DbObject.at(self, "MoveAgent").getString("failureReason");
  }

  public static int MoveAgent_getLocCount(long self, long b) {
    return DbObject.at(self, "MoveAgent").getInt(DbObject.key("locCount", b));
  }

  public static long MoveAgent_getMovingPblockAt(long self, int i) {
    return DbObject.at(self, "MoveAgent").memberHandle(DbObject.key("movingPblockAt", i));
  }

  public static int MoveAgent_getMovingPblockCount(long self) {
    DbObject object = DbObject.at(self, "MoveAgent");
    return object.hasList("movingPblock") ? object.list("movingPblock").size() : object.getInt("movingPblockCount");
  }

  public static void MoveAgent_setLocCheckingMode(long self, boolean b) {
    DbObject.at(self, "MoveAgent").set("locCheckingMode", b);
  }

  public static void MoveAgent_startMove(long self) {
    DbObject.at(self, "MoveAgent").set("startMove", true);
  }

  public static void MultiRangeCr_asAdditionChangeRequest(long self, long req) {
    DbObject.at(self, "MultiRangeCr").list("requests").add(DbObject.key("asAdditionChangeRequest", req));
  }

  public static void MultiRangeCr_clearSlrRegion(long self) {
    DbObject.at(self, "MultiRangeCr").list("slrRegion").clear();
  }

  public static void MultiRangeCr_deriveChangeRequestForResizeTo(long self, long delta, long req) {
    DbObject.at(self, "MultiRangeCr").list("requests").add(DbObject.key("deriveChangeRequestForResizeTo", delta, req));
  }

  public static String MultiRangeCr_slrRangeAsString(long self, long nativePtr2) {
    DbObject object = DbObject.at(self, "MultiRangeCr");
    object.list("requests").add(DbObject.key("slrRangeAsString", nativePtr2));
    return object.getString(DbObject.key("slrRangeAsString", nativePtr2));
  }

  public static void PblockChangeRequest_addAdditions(long self, long nativePtr) {
    DbObject.at(self, "PblockChangeRequest").list("additions").add(nativePtr);
  }

  public static void PblockChangeRequest_addRemovals(long self, long nativePtr) {
    DbObject.at(self, "PblockChangeRequest").list("removals").add(nativePtr);
  }

  public static void delete_MoveAgent(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static long new_MoveAgent(long d) {
    DbObject created = DbObject.create("MoveAgent");
    created.set("d", d);
    return created.handle();
  }

  public static long new_MultiRangeCr() {
    DbObject created = DbObject.create("MultiRangeCr");
    return created.handle();
  }

  /**
   * The grid types (a mask) of the pblock's tile rectangles that the agent moves (its list
   * "tileRectangles(PBLOCK)") which cannot be ranges of clock regions (their "canBeClockRegion"
   * is false); each rectangle's types are its "gridTypeMask".
   */
  public static long MoveAgent_siteGridSetForRectsThatCannotBeClockRegionRanges(long self, long p) {
    long mask = 0;
    for (Object rect : DbObject.at(self, "MoveAgent").list(DbObject.key("tileRectangles", p))) {
      DbObject record = DbObject.at(DbObject.asLong(rect), "PblockRect");
      if (!record.getBoolean("canBeClockRegion")) {
        mask |= record.getLong("gridTypeMask");
      }
    }
    return mask;
  }

  /** Whether a new rectangle of the moved pblock can be a clock region: the agent's answer kept for it. */
  public static boolean MoveAgent_anyNewRectCanBeClockRegion(long self, long pblock) {
    return DbObject.at(self, "MoveAgent").getBoolean(DbObject.key("anyNewRectCanBeClockRegion", pblock));
  }

  public static boolean MoveAgent_anyNewRectCannotBeClockRegion(long self, long pblock) {
    return DbObject.at(self, "MoveAgent").getBoolean(DbObject.key("anyNewRectCannotBeClockRegion", pblock));
  }

  /** The agent moves the pblock's tile rectangle too: kept in its list "tileRectangles(PBLOCK)". */
  public static void MoveAgent_addTileRectangle(long self, long rect, long pblock) {
    DbObject.at(self, "MoveAgent").list(DbObject.key("tileRectangles", pblock)).add(rect);
  }

  /** The range takes the clock regions of the grid rectangle with the mask of grid types. */
  public static void MultiRangeCr_set(long self, long design, long rect, long mask) {
    DbObject range = DbObject.at(self, "MultiRangeCr");
    range.set("design", design);
    range.set("rect", rect);
    range.set("mask", mask);
  }

  /** Whether the range is a region of a super logic region, whose bounds then go to rect. */
  public static boolean MultiRangeCr_isSlrRegion(long self, long rect) {
    DbObject range = DbObject.at(self, "MultiRangeCr");
    long slr = range.getLong("slrRegion");
    if (!DbObject.isObject(slr)) {
      return false;
    }
    DbObject target = DbObject.at(rect, "GridRect");
    for (String bound : new String[] {"xmin", "ymin", "xmax", "ymax"}) {
      target.set(bound, DbObject.of(slr).get(bound));
    }
    return true;
  }
}
