package ui.data.congestion;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module congestion. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class congestion {

  private static final DbObject MODULE = DbObject.create("congestion");

  public static long CongestionParams_getAll(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("All");
  }

  public static long CongestionParams_getEast(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("East");
  }

  public static long CongestionParams_getGlobal(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("Global");
  }

  public static long CongestionParams_getHorz(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("Horz");
  }

  public static int CongestionParams_getLevel(long self) {
    return DbObject.at(self, "CongestionParams").getInt("Level");
  }

  public static long CongestionParams_getLong(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("Long");
  }

  public static long CongestionParams_getNorth(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("North");
  }

  public static long CongestionParams_getShort(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("Short");
  }

  public static long CongestionParams_getSouth(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("South");
  }

  public static long CongestionParams_getThreshold(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("Threshold");
  }

  public static long CongestionParams_getVert(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("Vert");
  }

  public static long CongestionParams_getWest(long self) {
    return DbObject.at(self, "CongestionParams").memberHandle("West");
  }

  public static void CongestionParams_setAll(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("All", flag);
  }

  public static void CongestionParams_setEast(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("East", flag);
  }

  public static void CongestionParams_setGlobal(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("Global", flag);
  }

  public static void CongestionParams_setHorz(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("Horz", flag);
  }

  public static void CongestionParams_setLevel(long self, int i) {
    DbObject.at(self, "CongestionParams").set("Level", i);
  }

  public static void CongestionParams_setLong(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("Long", flag);
  }

  public static void CongestionParams_setNorth(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("North", flag);
  }

  public static void CongestionParams_setShort(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("Short", flag);
  }

  public static void CongestionParams_setSouth(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("South", flag);
  }

  public static void CongestionParams_setThreshold(long self, float value) {
    DbObject.at(self, "CongestionParams").set("Threshold", value);
  }

  public static void CongestionParams_setVert(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("Vert", flag);
  }

  public static void CongestionParams_setWest(long self, boolean flag) {
    DbObject.at(self, "CongestionParams").set("West", flag);
  }

  public static void delete_CongestionParams(long handle) {
    DbObject.free(handle);
  }

  public static String getDefaultStyle() {
    return MODULE.getString("DefaultStyle");
  }

  public static long getStyle(long handle) {
    return MODULE.memberHandle(DbObject.key("Style", handle));
  }

  public static long new_CongestionParams() {
    DbObject created = DbObject.create("CongestionParams");
    return created.handle();
  }

  public static void setStyle(long handle, String value) {
    MODULE.set(DbObject.key("Style", handle), value);
  }
}
