package ui.newproject.pages;

/**
 * The kinds of project the new-project wizard makes; the name of the chosen kind is stored as the
 * DEFAULT_PROJECT_TYPE preference, so the wizard opens with it next time.
 */
public enum ProjectType {
  RTL,
  NETLIST,
  PIN_PLANNING,
  EXPLORE_DEVICES,
  ISE_RESULTS,
  TEMPLATE_PROJECT,
  IMPORTED_PROJECT;

  /** The kind of that name; RTL for a name no kind has (an old or damaged preference). */
  public static ProjectType fromName(String name) {
    for (ProjectType type : values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }
    // Null falls back to RTL too, since a constant's name never equals null.
    return RTL;
  }
}
