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


  /**
   * The grid types of the sites, in the order of their numbers: a site range's prefix is the
   * type's name (SLICE_X0Y0:SLICE_X3Y9); the types from SLICE up to UNKNOWN are those of site
   * ranges.
   */
  private static final String[] SITE_GRID_TYPES = {"SLICE", "MULT18X18", "RAMB16", "DSP48", "RAMB36", "UNKNOWN", "CLOCKREGION"};

  public static int get_SiteGridType_GRID_SLICE() {
    return 0;
  }

  public static int get_SiteGridType_GRID_MULT18X18() {
    return 1;
  }

  public static int get_SiteGridType_GRID_RAMB16() {
    return 2;
  }

  public static int get_SiteGridType_GRID_DSP48() {
    return 3;
  }

  public static int get_SiteGridType_GRID_RAMB36() {
    return 4;
  }

  public static int get_SiteGridType_GRID_UNKNOWN() {
    return 5;
  }

  public static int get_SiteGridType_GRID_CLOCKREGION() {
    return 6;
  }

  /** The name of the grid type of the number; "UNKNOWN" for a number of no type. */
  public static String SiteGridType_getName(int index) {
    return (index >= 0 && index < SITE_GRID_TYPES.length) ? SITE_GRID_TYPES[index] : "UNKNOWN";
  }

  /** The number of the grid type of the name (case does not matter); UNKNOWN for no type. */
  public static int SiteGridType_getTypeJustForJava(String name) {
    for (int i = 0; i < SITE_GRID_TYPES.length; i++) {
      if (SITE_GRID_TYPES[i].equalsIgnoreCase(name)) {
        return i;
      }
    }
    return get_SiteGridType_GRID_UNKNOWN();
  }
}
