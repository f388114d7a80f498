package ui.data.prefs;

/**
* An enum type for 4 corners.
*/
public enum Corner {
  NW, // northwest
  NE, // northeast
  SE, // southeast
  SW; // southwest

  public static Corner parse(String str) {
    // Throws IllegalArgumentException for any text that is not an exact constant name.
    return Enum.valueOf(Corner.class, str);
  }
}
