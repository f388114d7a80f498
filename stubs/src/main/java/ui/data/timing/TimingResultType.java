package ui.data.timing;

/**
 * Stand-in for the native design database: the kinds of timing results that a design keeps (the
 * results of report_timing, report_timing_summary, ...). The id of a kind is its position here;
 * INVALID_RESULTS stands for no kind.
 */
public enum TimingResultType {

  REPORT_TIMING_PATH_RESULTS,
  TIMING_SUMMARY_RESULTS,
  ENDPOINT_SLACK_HISTOGRAM_RESULTS,
  CLOCK_INTERACTION_RESULTS,
  CDC_RESULTS,
  CHECK_TIMING_RESULTS,
  PULSE_WIDTH_RESULTS,
  DATA_SHEET_RESULTS,
  TIMING_CONFIG_RESULTS,
  BUS_SKEW_RESULTS,
  EXCEPTION_RESULTS,
  INVALID_RESULTS;

  /** Whether the number is the id of a kind of results (not INVALID_RESULTS). */
  public static boolean isValidType(int id) {
    return id >= 0 && id < INVALID_RESULTS.ordinal();
  }

  /** The kind of the id; INVALID_RESULTS for a number that is none. */
  public static TimingResultType fromId(int id) {
    return isValidType(id) ? values()[id] : INVALID_RESULTS;
  }

  public int getId() {
    return ordinal();
  }
}
