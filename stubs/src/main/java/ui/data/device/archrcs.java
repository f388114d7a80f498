package ui.data.device;

/**
 * Stand-in for the native design database: the archrcs.
 */
public class archrcs {

  public static String delete_ArchUtils(long handle) {
    throw new UnsupportedOperationException("archrcs.delete_ArchUtils");
  }

  public static String new_GridMultRect() {
    throw new UnsupportedOperationException("archrcs.new_GridMultRect");
  }

  public static String delete_GridMultRect(long handle) {
    throw new UnsupportedOperationException("archrcs.delete_GridMultRect");
  }

  public static String GridMultRect_assignFromMultiRange(long handle1, long handle2) {
    throw new UnsupportedOperationException("archrcs.GridMultRect_assignFromMultiRange");
  }

  public static String new_MultiRange() {
    throw new UnsupportedOperationException("archrcs.new_MultiRange");
  }

  public static String delete_MultiRange(long handle) {
    throw new UnsupportedOperationException("archrcs.delete_MultiRange");
  }

  public static String MultiRange_clear(long handle) {
    throw new UnsupportedOperationException("archrcs.MultiRange_clear");
  }

  public static String MultiRange_setRangeFromString(long handle1, long handle2, String name) {
    throw new UnsupportedOperationException("archrcs.MultiRange_setRangeFromString");
  }

  public static String MultiRange_hasRange__SWIG_0(long handle, int index) {
    throw new UnsupportedOperationException("archrcs.MultiRange_hasRange__SWIG_0");
  }

  public static String MultiRange_siteRangeAsString(long handle, int index) {
    throw new UnsupportedOperationException("archrcs.MultiRange_siteRangeAsString");
  }

  public static String MultiRange_clearClockRegion(long handle) {
    throw new UnsupportedOperationException("archrcs.MultiRange_clearClockRegion");
  }

  public static String MultiRange_clearSlrRegion(long handle) {
    throw new UnsupportedOperationException("archrcs.MultiRange_clearSlrRegion");
  }

  public static String MultiRange_clockRangeAsString(long handle) {
    throw new UnsupportedOperationException("archrcs.MultiRange_clockRangeAsString");
  }
}
