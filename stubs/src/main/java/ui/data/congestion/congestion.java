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
    return DbObject.at(self, "CongestionParams").getBoolean("All");
  }

  public static boolean CongestionParams_getEast(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("East");
  }

  public static boolean CongestionParams_getGlobal(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("Global");
  }

  public static boolean CongestionParams_getHorz(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("Horz");
  }

  public static int CongestionParams_getLevel(long self) {
    return DbObject.at(self, "CongestionParams").getInt("Level");
  }

  public static boolean CongestionParams_getLong(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("Long");
  }

  public static boolean CongestionParams_getNorth(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("North");
  }

  public static boolean CongestionParams_getShort(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("Short");
  }

  public static boolean CongestionParams_getSouth(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("South");
  }

  public static float CongestionParams_getThreshold(long self) {
    return (float) DbObject.at(self, "CongestionParams").getDouble("Threshold");
  }

  public static boolean CongestionParams_getVert(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("Vert");
  }

  public static boolean CongestionParams_getWest(long self) {
    return DbObject.at(self, "CongestionParams").getBoolean("West");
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

  public static long getAllStyles(long list) {
    return MODULE.memberHandle(DbObject.key("AllStyles", list));
  }

  public static String getDefaultStyle() {
    return MODULE.getString("DefaultStyle");
  }

  public static String getStyle(long handle) {
    return MODULE.getString(DbObject.key("Style", handle));
  }

  public static long new_CongestionParams() {
    DbObject created = DbObject.create("CongestionParams");
    return created.handle();
  }

  public static void setStyle(long handle, String value) {
    MODULE.set(DbObject.key("Style", handle), value);
  }
}
