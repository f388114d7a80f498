package ui.dialogs.filebrowser.render;

/**
 * The kind of files a sources panel adds: design sources (HDL, netlists, block designs, IP),
 * constraints, or simulation sources. It gives the panel's title and the extensions its file
 * chooser offers.
 */
public enum AddrBlock {
  /**
   * Extensions are written in lower case because accepts lowercases only the file name.
   */
  SOURCES("Sources", "v", "sv", "vh", "svh", "vhd", "vhdl", "edf", "edif", "ngc", "bd", "xci", "xcix", "dcp", "mem", "coe"),
  CONSTRAINTS("Constraints", "xdc", "ucf", "sdc", "tcl"),
  SIMULATION("Simulation Sources", "v", "sv", "vh", "svh", "vhd", "vhdl", "wcfg", "mem", "coe", "c", "cpp");

  private final String title;
  private final String[] extensions;

  AddrBlock(String title, String... extensions) {
    this.title = title;
    this.extensions = extensions;
  }

  public String getTitle() {
    return title;
  }

  /** The extensions (without the dot) of the files of this kind. */
  public String[] getExtensions() {
    // A copy, so callers can't change the array that every user of the constant shares.
    return extensions.clone();
  }

  /** Whether the file name has one of the extensions (case-insensitive). */
  public boolean accepts(String fileName) {
    String lower = fileName.toLowerCase();
    for (String extension : extensions) {
      // The dot is required. "data.csv" ends with "v" but not with ".v", so it is not taken as a
      // Verilog source.
      if (lower.endsWith("." + extension)) {
        return true;
      }
    }
    return false;
  }
}
