/*
 * Describes the columns of the compute unit report. These cover identity (compute unit, kernel,
 * device), call and dataflow figures, utilization, execution times and clock frequency. Each
 * constant holds an HTML header title and a tooltip, and the label is derived from the title by
 * TransferUtils.toLabel. Constants are found by exact name through Enum.valueOf or by position
 * through fromIndex.
 */
package ui.profile.summary;

/**
   Report columns. Provides a single model for column info.
*/
public enum ReportColumn {
  /**
   * Declaration order is the column order for fromIndex. In the utilization tooltip's formula, a
   * compute unit busy for 5 ms out of 20 ms of device execution time shows 100 * 5 / 20 = 25%.
   */
  COMPUTE_UNIT_COL("Compute Unit", "Name of compute unit")  
    ,KERNEL_COL("Kernel", "Name of kernel")
    ,DEVICE_COL("Device", "Name of device")
    ,CALLS_COL("Calls", "Number of times compute unit was called")
    ,DATAFLOW_EXE_COL("<html>Dataflow<br>Execution",
                      "Is dataflow enabled on compute unit")
    ,MAX_PARALLEL_COL("<html>Max Parallel<br>Executions",
                      "Maximum parallel transactions on compute unit")
    ,DATAFLOW_ACC_COL("<html>Dataflow<br>Acceleration",
                      "Dataflow acceleration with respect to serial execution")
    ,UTILIZATION_COL("<html>CU<br>Utilization (%)",
                     "<html>Compute unit utilization:<br>" +
                     "<pre><i>" +
                     "CU Utilization (%) = (100 * CU Total Time) / (Device Execution Time)" +
                     "</i></pre>" +
                     "</html>")    
    ,TOTAL_TIME_COL("<html>Total<br>Time (ms)", "Total execution time in ms")
    ,MIN_TIME_COL("<html>Min<br>Time (ms)", "Minimum execution time in ms")
    ,AVG_TIME_COL("<html>Avg<br>Time (ms)", "Average execution time in ms")
    ,MAX_TIME_COL("<html>Max<br>Time (ms)", "Maximum execution time in ms")
    ,CLOCK_FREQ_COL("<html>Clock<br>Freq (MHz)", "Clock frequency in MHz")
    ;

  public static ReportColumn byName(String name) {
    return valueOf(ReportColumn.class, name);
  }

  ReportColumn(String title, String tooltip) {
    m_title = title;
    this.tooltip = tooltip;
  }
  
  public String getTitle() { return m_title; }
  public String getTooltip() { return tooltip; }
  public String getLabel() { return TransferUtils.toLabel(m_title); }

  /**
   * For the thirteen constants, 7 gives UTILIZATION_COL and 12 gives CLOCK_FREQ_COL, while 13 or
   * more throws IllegalArgumentException.
   */
  public static ReportColumn fromIndex(int col) {
    if (col >= values().length) {
      throw new IllegalArgumentException("no column with index: " + col);
    }
    
    return values()[col];
  }

  private String m_title;
  private String tooltip;
}
