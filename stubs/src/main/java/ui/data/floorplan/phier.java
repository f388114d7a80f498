package ui.data.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module phier. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class phier {

  private static final DbObject MODULE = DbObject.create("phier");

  public static boolean PBlockIter_hasNext(long self) {
    return DbObject.at(self, "PBlockIter").hasNext();
  }

  public static long PBlockList_createIter(long self) {
    return DbObject.at(self, "PBlockList").createIterator("items");
  }

  public static void PBlockList_push_back(long self, long pblock) {
    DbObject.at(self, "PBlockList").list("items").add(pblock);
  }

  public static void PBlockList_push_front(long self, long pblock) {
    DbObject.at(self, "PBlockList").list("items").add(0, pblock);
  }

  public static String PhyCellview_getName(long self) {
    return DbObject.at(self, "PhyCellview").getString("name");
  }

  public static long PhyCellview_getParentBlockPH(long self) {
    return DbObject.at(self, "PhyCellview").memberHandle("parentBlockPH");
  }

  public static void delete_PBlockIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_PBlockList(long handle) {
    DbObject.free(handle);
  }

  public static long new_PBlockList() {
    DbObject created = DbObject.create("PBlockList");
    return created.handle();
  }

  /** The handle of the next pblock, or 0 at the end. */
  public static long PBlockIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "PBlockIter").next());
  }
}
