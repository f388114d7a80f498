package ui.data.device.parts;

/**
 * Stand-in for the native design database: the part.
 */
public class part {

  public static String findSingleClosestMatchingPart(String name) {
    throw new UnsupportedOperationException("part.findSingleClosestMatchingPart");
  }

  public static String DeviceInfo_getCommonDataLocation(String name) {
    throw new UnsupportedOperationException("part.DeviceInfo_getCommonDataLocation");
  }
}
