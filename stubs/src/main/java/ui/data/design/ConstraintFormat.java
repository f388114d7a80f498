package ui.data.design;

/**
 * Stand-in for the native design database: the formats of the constraint files of a file set.
 */
public enum ConstraintFormat {
  XDC,
  UCF,
  UNKNOWN;

  public boolean isUcf() {
    return this == UCF;
  }

  public boolean isXdc() {
    return this == XDC;
  }

  /** The format of a file, by its extension (.xdc, .ucf); UNKNOWN for any other. */
  public static ConstraintFormat ofFile(String file) {
    String lower = (file == null) ? "" : file.toLowerCase();
    return lower.endsWith(".xdc") ? XDC : lower.endsWith(".ucf") ? UCF : UNKNOWN;
  }
}
