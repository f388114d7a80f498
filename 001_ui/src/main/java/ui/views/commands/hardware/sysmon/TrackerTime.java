package ui.views.commands.hardware.sysmon;

/**
 * The time spans that the system monitor's plots show, from the newest reading back.
 */
public enum TrackerTime {
  M1(1),
  M5(5),
  M10(10),
  M20(20);

  /** The span in minutes. */
  private final int minutes;

  TrackerTime(int minutes) {
    this.minutes = minutes;
  }

  public int getMinutes() {
    return minutes;
  }

  public int getMilliseconds() {
    // For example, M20 gives 1200000, which is far below the int limit.
    return minutes * 60000;
  }
}
