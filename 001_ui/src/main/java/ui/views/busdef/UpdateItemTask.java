package ui.views.busdef;

/**
 * The packaging steps of the IP packager, in the order the step navigator lists them. The name of
 * a step is also the key of its panel in the step list.
 */
public enum UpdateItemTask {
  /**
   * The declaration order is the navigator's order; reordering the constants reorders the list.
   */
  IDENTIFICATION("Identification"),
  COMPATIBILITY("Compatibility"),
  FILE_GROUPS("File Groups"),
  PARAMETERS("Customization Parameters"),
  PORTS("Ports and Interfaces"),
  ADDRESSING("Addressing and Memory"),
  LAYOUT("Customization GUI"),
  /** Edited inside the ports step; it has no panel of its own. */
  INTERFACES("Interfaces"),
  REVIEW("Review and Package");

  private final String name;

  UpdateItemTask(String name) {
    this.name = name;
  }

  /**
   * The name shown in the navigator, also the key of the step panel.
   */
  public String getName() {
    return name;
  }

  /**
   * The step of that name, or null.
   */
  public static UpdateItemTask forName(String name) {
    for (UpdateItemTask task : values()) {
      // Names are compared exactly, including case; a null name matches no step.
      if (task.name.equals(name)) {
        return task;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return name;
  }
}
