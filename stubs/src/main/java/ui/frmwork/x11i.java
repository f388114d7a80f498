package ui.frmwork;

/**
 * Stand-in for the native design database: its check of the display. On Linux and the other
 * systems of X the program can show windows when the environment names an X display (DISPLAY or
 * WAYLAND_DISPLAY); on Windows and macOS the desktop is always there.
 */
public class x11i {

  public static boolean testDisplay() {
    String os = System.getProperty("os.name", "").toLowerCase();
    if (os.startsWith("windows") || os.startsWith("mac")) {
      return true;
    }
    return isSet(System.getenv("DISPLAY")) || isSet(System.getenv("WAYLAND_DISPLAY"));
  }

  private static boolean isSet(String value) {
    return value != null && !value.trim().isEmpty();
  }
}
