package ui.views.commands.hardware.sysmon;

/**
 * The rates at which the system monitor's sensors are read over JTAG; MANUAL reads them only on
 * request.
 */
public enum JtagScanRate {
  S1(1000),
  S5(5000),
  S10(10000),
  S30(30000),
  M1(60000),
  /**
   * MANUAL sends 0 as REFRESH_RATE_MS. The other values are milliseconds; for example, M1 is
   * 60000.
   */
  MANUAL(0);

  /** The time between two reads, in milliseconds; 0 for manual. */
  private final int milliseconds;

  JtagScanRate(int milliseconds) {
    this.milliseconds = milliseconds;
  }

  public int getMilliseconds() {
    return milliseconds;
  }
}
