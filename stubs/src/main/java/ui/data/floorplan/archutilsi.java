package ui.data.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module archutilsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class archutilsi {

  private static final DbObject MODULE = DbObject.create("archutilsi");

  public static String StringVector_get(long self, int i) {
    return DbObject.asString(DbObject.at(self, "StringVector").item("items", (int) i));
  }

  public static int StringVector_size(long self) {
    return DbObject.at(self, "StringVector").list("items").size();
  }

  public static long new_StringVector__SWIG_0() {
    DbObject created = DbObject.create("StringVector");
    return created.handle();
  }
}
