package ui.data.device;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the archi module.
 */
public class archi {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("archi");

  private archi() {
  }


  public static int get_SiteGridType_GRID_SLICE() {
    return DbObject.constant("SiteGridType_GRID_SLICE");
  }

  public static int get_SiteGridType_GRID_MULT18X18() {
    return DbObject.constant("SiteGridType_GRID_MULT18X18");
  }

  public static int get_SiteGridType_GRID_RAMB16() {
    return DbObject.constant("SiteGridType_GRID_RAMB16");
  }

  public static int get_SiteGridType_GRID_DSP48() {
    return DbObject.constant("SiteGridType_GRID_DSP48");
  }

  public static int get_SiteGridType_GRID_RAMB36() {
    return DbObject.constant("SiteGridType_GRID_RAMB36");
  }

  public static int get_SiteGridType_GRID_UNKNOWN() {
    return DbObject.constant("SiteGridType_GRID_UNKNOWN");
  }

  public static int get_SiteGridType_GRID_CLOCKREGION() {
    return DbObject.constant("SiteGridType_GRID_CLOCKREGION");
  }

  public static String SiteGridType_getName(int index) {
    return STATE.getString(DbObject.key("SiteGridType_getName", index));
  }

  public static int SiteGridType_getTypeJustForJava(String name) {
    return STATE.getInt(DbObject.key("SiteGridType_getTypeJustForJava", name));
  }
}
