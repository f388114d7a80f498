/*
 * Counts messages for each MessageLevel in a five-slot array in enum order from ERROR to STATUS.
 * Counts start at zero, grow only through increment and go back to zero on reset.
 */
package ui.findbar;

/**
 * Marker State / Status 
 */
public class MarkerState {

  /** Number of counters */
  private int levelCount = 5;

  /**
   * Sized from levelCount, which is initialised above this line; int counts wrap past
   * Integer.MAX_VALUE.
   */
  private int counts[] = new int[levelCount];

  int getCount(MessageLevel level) {

    switch (level) {
      case ERROR:
        return counts[0];
      case CRITICAL_WARNING:
        return counts[1];
      case WARNING:
        return counts[2];
      case INFO:
        return counts[3];
      case STATUS:
        return counts[4];
    }

    // Reached only for a level with no case above; -1 means the level has no counter.
    return -1;
  }

  void increment(MessageLevel level) {
    switch (level) {
      case ERROR:
        counts[0]++;
        break;
      case CRITICAL_WARNING:
        counts[1]++;
        break;
      case WARNING:
        counts[2]++;
        break;
      case INFO:
        counts[3]++;
        break;
      case STATUS:
        counts[4]++;
    }
  }

  public void reset() {
    for (int i = 0; i < counts.length; i++) {
      counts[i] = 0;
    }
  }

  /** Whether the log has status messages (the STATUS slot counts any). */
  boolean hasStatusMessages() {
    return counts[4] > 0;
  }

  boolean hasMarkers() {
    // The loop stops before the last slot, so STATUS counts never count as markers. For example,
    // {0,0,0,0,7} gives false and {0,0,1,0,0} gives true.
    for (int i = 0; i < counts.length - 1; i++) {
      if (counts[i] > 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "MarkerState{"
        + "ERROR="
        + counts[0]
        + ", CRITICAL_WARNING="
        + counts[1]
        + ", WARNING="
        + counts[2]
        + ", INFO="
        + counts[3]
        + ", STATUS="
        + counts[4]
        + '}';
  }
}
