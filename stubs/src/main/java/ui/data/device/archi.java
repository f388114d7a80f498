package ui.data.device;

/**
 * Stand-in for the native design database: the archi.
 */
public class archi {

  public static String get_SiteGridType_GRID_SLICE() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_SLICE");
  }

  public static String get_SiteGridType_GRID_MULT18X18() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_MULT18X18");
  }

  public static String get_SiteGridType_GRID_RAMB16() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_RAMB16");
  }

  public static String get_SiteGridType_GRID_DSP48() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_DSP48");
  }

  public static String get_SiteGridType_GRID_RAMB36() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_RAMB36");
  }

  public static String get_SiteGridType_GRID_UNKNOWN() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_UNKNOWN");
  }

  public static String get_SiteGridType_GRID_CLOCKREGION() {
    throw new UnsupportedOperationException("archi.get_SiteGridType_GRID_CLOCKREGION");
  }

  public static String SiteGridType_getName(int index) {
    throw new UnsupportedOperationException("archi.SiteGridType_getName");
  }

  public static String SiteGridType_getTypeJustForJava(String name) {
    throw new UnsupportedOperationException("archi.SiteGridType_getTypeJustForJava");
  }
}
