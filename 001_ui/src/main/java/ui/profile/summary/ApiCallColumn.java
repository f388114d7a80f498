/*
 * Describes each column of the OpenCL API call table as an enum constant that holds a header
 * title, a tooltip, and a label derived from the title by TransferUtils.toLabel. A constant can be
 * looked up by its exact name or by its column index.
 */
package ui.profile.summary;

/**
   API Call table columns.
*/
public enum ApiCallColumn {
  /**
   * Declaration order is the column order, because byIndex returns values()[col]; moving a
   * constant moves its column.
   */
  NAME_COL("API Name", "Name of OpenCL API")
    ,NUM_CALLS_COL("Calls", "Number of calls to API")  
    ,TOTAL_TIME_COL("<html>Total<br>Time (ms)", "Total execution time (in ms)")
    ,MIN_TIME_COL("<html>Min<br>Time (ms)", "Minimum execution time (in ms)")
    ,AVG_TIME_COL("<html>Avg<br>Time (ms)", "Average execution time (in ms)")
    ,MAX_TIME_COL("<html>Max<br>Time (ms)", "Maximum execution time (in ms)")
    ;

  public static ApiCallColumn byName(String name) {
    return valueOf(ApiCallColumn.class, name);
  }
  
  ApiCallColumn(String title, String tooltip) {
    m_title = title;
    this.tooltip = tooltip;
  }

  public String getTitle() { return m_title; }
  public String getTooltip() { return tooltip; }
  public String getLabel() { return TransferUtils.toLabel(m_title); }

  /**
   * Indices 0 through 5 map to the six constants in order, so 5 gives MAX_TIME_COL, while 6 or
   * more throws IllegalArgumentException.
   */
  public static ApiCallColumn byIndex(int col) {
    if (col >= values().length) {
      throw new IllegalArgumentException("no column with index: " + col);
    }
    
    return values()[col];
  }

  private String m_title;
  private String tooltip;
}
