package ui.data.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module gmri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class gmri {

  private static final DbObject MODULE = DbObject.create("gmri");

  public static long PblockRectUtils_createRectIter(long self, long block) {
    return DbObject.at(self, "PblockRectUtils").createIterator("rect");
  }

  public static long PblockRectUtils_getAllAvailableGridForDevice(long self, long design, long a) {
    return DbObject.at(self, "PblockRectUtils").memberHandle(DbObject.key("allAvailableGridForDevice", design, a));
  }

  public static void PblockRectUtils_getAllAvailableGridForPblock__SWIG_0(long self, long block, long design, long a) {
    DbObject.at(self, "PblockRectUtils").list("requests").add(DbObject.key("getAllAvailableGridForPblock__SWIG_0", block, design, a));
  }

  public static void PblockRectUtils_getAllSelectedGridForPblock__SWIG_0(long self, long block, long design, long a) {
    DbObject.at(self, "PblockRectUtils").list("requests").add(DbObject.key("getAllSelectedGridForPblock__SWIG_0", block, design, a));
  }

  public static void PblockRectUtils_setGridForPblock(long self, long block, int gridType, boolean val, long design) {
    DbObject.at(self, "PblockRectUtils").set(DbObject.key("gridForPblock", block, gridType, val), design);
  }

  public static void delete_PblockRectUtils(long handle) {
    DbObject.free(handle);
  }

  public static long new_PblockRectUtils() {
    DbObject created = DbObject.create("PblockRectUtils");
    return created.handle();
  }

  /** The number of grids of the pblock rectangle that are selected: its list "selectedGrids". */
  public static long PblockRectUtils_getAllSelectedGridForPblock__SWIG_1(long self, long block, long design) {
    return DbObject.at(block, "PblockRect").list("selectedGrids").size();
  }

  /** The number of grids of the pblock rectangle that can be used: its list "availableGrids". */
  public static long PblockRectUtils_getAllAvailableGridForPblock__SWIG_1(long self, long block, long design) {
    return DbObject.at(block, "PblockRect").list("availableGrids").size();
  }

  /** Adds the resource tile rectangles of the pblock (its list "resourceTiles") to the collection. */
  public static void PblockRectUtils_getResourceTileRectangles(long self, long design, long block, long collection) {
    DbObject.at(collection, "AddrSpaceCollection").list("items").addAll(DbObject.at(block, "PblockRect").list("resourceTiles"));
  }

  /**
   * Adds to the pblock list the small pblocks (the list "smallBlocks" of the rectangle's object)
   * other than the one to ignore.
   */
  public static void PblockRectUtils_getSmallBlocksContainingtBlockRect(long self, long rect, long parentRegion,
      long ignore, long list, long design) {
    for (Object block : DbObject.at(rect, "GridRect").list("smallBlocks")) {
      if (DbObject.asLong(block) != ignore) {
        DbObject.at(list, "PblockList").list("items").add(block);
      }
    }
  }
}
