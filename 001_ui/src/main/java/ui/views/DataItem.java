package ui.views;

/**
 * A layout of a view's windows, by its name. The names of the layouts that the floorplan and the
 * hardware manager tell apart are its constants. A layout equals its name, so that a layout can be
 * compared with one of the constants.
 */
public final class DataItem {

  public static final String IO_PLANNING = LayoutNames.IO_PLANNING;
  public static final String CLOCK_PLANNING = LayoutNames.CLOCK_PLANNING;
  public static final String DEBUG = LayoutNames.DEBUG;
  public static final String FLOORPLANNING = LayoutNames.FLOORPLANNING;
  public static final String SERIAL_IO_LAYOUT = LayoutNames.SERIAL_IO_ANALYZER;
  /** The layout of the project manager, which a project view returns to after an import. */
  public static final String PROJECT_LAYOUT = LayoutNames.PROJECT_MANAGEMENT;

  private final String name;

  public DataItem(String name) {
    // A null name becomes empty, so equals and hashCode never meet null.
    this.name = (name != null) ? name : "";
  }

  public String getName() {
    return name;
  }

  /** A layout equals a layout of the same name, and its name. */
  @Override
  public boolean equals(Object other) {
    if (other instanceof DataItem) {
      return name.equals(((DataItem) other).name);
    }
    // Call equals on the layout, not on the String constant: a String never equals a DataItem.
    return name.equals(other);
  }

  @Override
  public int hashCode() {
    // The name's hash, which keeps it consistent with equals between layouts.
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
