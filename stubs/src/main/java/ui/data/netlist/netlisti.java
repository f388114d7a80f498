/*
 * Keeps each NetVector as a DbObject behind its handle: the list "items" holds the nets that size,
 * get, set, erase, push_back, empty and clear work on, while the insert calls add keys to the
 * lists "net", "range" and "vec", and reserve, sort and both moves only add keys to "requests".
 */
package ui.data.netlist;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module netlisti. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class netlisti {

  private static final DbObject MODULE = DbObject.create("netlisti");

  public static void NetVector_clear(long self) {
    DbObject.at(self, "NetVector").list("items").clear();
  }

  public static boolean NetVector_empty(long self) {
    return DbObject.at(self, "NetVector").list("items").isEmpty();
  }

  public static void NetVector_erase(long self, int i) {
    DbObject.at(self, "NetVector").list("items").remove((int) i);
  }

  public static void NetVector_eraseRange(long self, int start, int end) {
    DbObject.at(self, "NetVector").list("range").remove((Object) start);
  }

  public static long NetVector_get(long self, int i) {
    return DbObject.asLong(DbObject.at(self, "NetVector").item("items", (int) i));
  }

  public static void NetVector_insertNet(long self, int i, long n) {
    DbObject.at(self, "NetVector").list("net").add(DbObject.key("item", i, n));
  }

  public static void NetVector_insertRange(long self, int i, long insideVector, int start, int end) {
    DbObject.at(self, "NetVector").list("range").add(DbObject.key("item", i, insideVector, start, end));
  }

  public static void NetVector_insertVec(long self, int i, long insideVector) {
    DbObject.at(self, "NetVector").list("vec").add(DbObject.key("item", i, insideVector));
  }

  public static void NetVector_moveRange(long self, int i, long insideVector, int start, int end) {
    DbObject.at(self, "NetVector").list("requests").add(DbObject.key("moveRange", i, insideVector, start, end));
  }

  public static boolean NetVector_moveRangeWithin(long self, int i, int start, int end) {
    DbObject object = DbObject.at(self, "NetVector");
    object.list("requests").add(DbObject.key("moveRangeWithin", i, start, end));
    return object.getBoolean(DbObject.key("moveRangeWithin", i, start, end));
  }

  public static void NetVector_push_back(long self, long n) {
    DbObject.at(self, "NetVector").list("items").add(n);
  }

  public static void NetVector_reserve(long self, int n) {
    DbObject.at(self, "NetVector").list("requests").add(DbObject.key("reserve", n));
  }

  public static void NetVector_set(long self, int index, long n) {
    DbObject.at(self, "NetVector").list("items").set((int) index, n);
  }

  public static int NetVector_size(long self) {
    return DbObject.at(self, "NetVector").list("items").size();
  }

  public static void NetVector_sortVector(long self, long design) {
    DbObject.at(self, "NetVector").list("requests").add(DbObject.key("sortVector", design));
  }

  public static void delete_NetVector(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static long new_NetVector() {
    DbObject created = DbObject.create("NetVector");
    return created.handle();
  }
}
