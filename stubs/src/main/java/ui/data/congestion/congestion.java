/*
 * Keeps congestion parameters in Java: each CongestionParams getter reads back only what its
 * setter stored on the DbObject behind the handle, giving false, 0 or 0.0 for a value never set,
 * and handle 0 gives a fresh empty object, so a setter on it is lost. Styles are kept per handle
 * on one shared module object; the default style is "" unless set there.
 */
package ui.data.congestion;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module congestion. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class congestion {

  private static final DbObject MODULE = DbObject.create("congestion");

  public static boolean CongestionParams_getAll(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("all");
  }

  public static boolean CongestionParams_getEast(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("east");
  }

  public static boolean CongestionParams_getGlobal(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("global");
  }

  public static boolean CongestionParams_getHorz(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("horz");
  }

  public static int CongestionParams_getLevel(long self) {
    return DbObject.at(self, "CongestionParams").getInt("level");
  }

  public static boolean CongestionParams_getLong(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("long");
  }

  public static boolean CongestionParams_getNorth(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("north");
  }

  public static boolean CongestionParams_getShort(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("short");
  }

  public static boolean CongestionParams_getSouth(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("south");
  }

  public static float CongestionParams_getThreshold(long self) {
    return (float) DbObject.at(self, "CongestionParams").getDouble("threshold");
  }

  public static boolean CongestionParams_getVert(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("vert");
  }

  public static boolean CongestionParams_getWest(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("west");
  }

  public static void CongestionParams_setAll(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("all", flag);
  }

  public static void CongestionParams_setEast(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("east", flag);
  }

  public static void CongestionParams_setGlobal(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("global", flag);
  }

  public static void CongestionParams_setHorz(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("horz", flag);
  }

  public static void CongestionParams_setLevel(long self, int i) {
    DbObject.at(self, "CongestionParams").set("level", i);
  }

  public static void CongestionParams_setLong(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("long", flag);
  }

  public static void CongestionParams_setNorth(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("north", flag);
  }

  public static void CongestionParams_setShort(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("short", flag);
  }

  public static void CongestionParams_setSouth(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("south", flag);
  }

  public static void CongestionParams_setThreshold(long self, float value) {
    DbObject.at(self, "CongestionParams").set("threshold", value);
  }

  public static void CongestionParams_setVert(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("vert", flag);
  }

  public static void CongestionParams_setWest(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("west", flag);
  }

  public static void delete_CongestionParams(long handle) {
    DbObject.free(handle);
  }

  public static long getAllStyles(long list) {
    return MODULE.memberHandle(DbObject.key("allStyles", list));
  }

  public static String getDefaultStyle() {
    return MODULE.getString("defaultStyle");
  }

  public static String getStyle(long handle) {
    return MODULE.getString(DbObject.key("style", handle));
  }

  public static long new_CongestionParams() {
    DbObject created = DbObject.create("CongestionParams");
    return created.handle();
  }

  public static void setStyle(long handle, String value) {
    MODULE.set(DbObject.key("style", handle), value);
  }
}
