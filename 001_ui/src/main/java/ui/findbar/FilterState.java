/*
 * Holds one show or hide flag for each MessageLevel in a five-slot array. Slots 0 to 4 follow enum
 * order from ERROR to STATUS, and all start as true, so every level is shown at first.
 */
package ui.findbar;

/**
 * Log Filter State
 * 
 * The Log Filter determines which Message Levels are displayed
 * or filtered out of the current page/view.
 */
class FilterState {

  private int levelCount = 5;
  /**
   * Field initialisers run in textual order, so levelCount is already 5 here and the array gets
   * five slots.
   */
  private boolean enabled[] = new boolean[levelCount];

  FilterState() {
    for (int i = 0; i < enabled.length; i++) {
      enabled[i] = true;
    }
  }

  public void setEnabled(MessageLevel level, boolean show) {
    // A null level throws NullPointerException at this switch; a level with no case changes
    // nothing.
    switch (level) {
      case ERROR:
        enabled[0] = show;
        break;
      case CRITICAL_WARNING:
        enabled[1] = show;
        break;
      case WARNING:
        enabled[2] = show;
        break;
      case INFO:
        enabled[3] = show;
        break;
      case STATUS:
        enabled[4] = show;
    }
  }

  public boolean isEnabled(MessageLevel level) {
    switch (level) {
      case ERROR:
        return enabled[0];
      case CRITICAL_WARNING:
        return enabled[1];
      case WARNING:
        return enabled[2];
      case INFO:
        return enabled[3];
      case STATUS:
        return enabled[4];
    }
    // Reached only for a level that has no case above; such a level reads as hidden.
    return false;
  }

  @Override
  public String toString() {
    return "FilterState{"
        + "ERROR="
        + enabled[0]
        + ", CRITICAL_WARNING="
        + enabled[1]
        + ", WARNING="
        + enabled[2]
        + ", INFO="
        + enabled[3]
        + ", STATUS="
        + enabled[4]
        + '}';
  }
}
