package ui.data.reports;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module utilresultsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class utilresultsi {

  private static final DbObject MODULE = DbObject.create("utilresultsi");

  public static boolean UtilResultVecIter_hasNext(long self) {
    return DbObject.at(self, "UtilResultVecIter").hasNext();
  }

  /**
   * An iterator over the groups of results of the manager: the manager of a design keeps its
   * utilization results (list "results") as one group, itself.
   */
  public static long UtilResultsMgr_createUtilResultVecIter(long self) {
    return DbObject.iteratorOver(java.util.List.of(self));
  }

  public static void UtilResultsMgr_deleteGlobal() {
    MODULE.member("UtilResultsMgr").set("deleteGlobal", true);
  }

  /** Forgets the results of the name (see UtilResultsMgr_createUtilResultVecIter); whether there were such. */
  public static boolean UtilResultsMgr_deleteUtilResults(long self, String name) {
    return DbObject.at(self, "UtilResultsMgr").list("results").removeIf(handle -> DbObject.isObject(DbObject.asLong(handle))
        && DbObject.of(DbObject.asLong(handle)).getString("name").equals(name));
  }

  public static long UtilResultsMgr_getGlobal(long self) {
    return DbObject.at(self, "UtilResultsMgr").memberHandle("global");
  }

  public static String UtilResultsMgr_getResult(long self) {
    return DbObject.at(self, "UtilResultsMgr").getString("result");
  }

  public static long UtilResultsMgr_getUtilResults(long self) {
    return DbObject.at(self, "UtilResultsMgr").memberHandle("utilResults");
  }

  public static String UtilResultsMgr_getUtilizationProtobuf(String filename, String name) {
    return MODULE.member("UtilResultsMgr").getString(DbObject.key("utilizationProtobuf", filename, name));
  }

  public static void UtilResultsMgr_setResult(long self, String results) {
    DbObject.at(self, "UtilResultsMgr").set("result", results);
  }

  public static void UtilResultsMgr_testPopulate(long self, String filename) {
    DbObject.at(self, "UtilResultsMgr").list("requests").add(DbObject.key("testPopulate", filename));
  }

  public static void UtilResultsMgr_testPrint(long self) {
    DbObject.at(self, "UtilResultsMgr").set("testPrint", true);
  }

  public static long UtilSectionRecord_createSubRecordIter(long self) {
    return DbObject.at(self, "UtilSectionRecord").createIterator("subRecord");
  }

  public static long UtilSectionRecord_getRowData(long self) {
    return DbObject.at(self, "UtilSectionRecord").memberHandle("rowData");
  }

  public static void delete_UtilResultVecIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_UtilSectionRecord(long nativePtr) {
    DbObject.free(nativePtr);
  }

  /** The handle of the next result, or 0 at the end. */
  public static long UtilResultVecIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "UtilResultVecIter").next());
  }
}
