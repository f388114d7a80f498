/*
 * Describes the seven columns of the function transfer table: port, function, compute unit, and
 * write and read time and percent. Each constant holds an HTML header title, a tooltip, and a
 * label derived by TransferUtils.toLabel. FunctionTableModel and FunctionTableUI resolve column
 * indices through byIndex.
 */
package ui.profile.summary;

/**
   Function transfer columns. Provides a single model for column info.
*/
public enum FunctionTransferColumn {
  /**
   * Declaration order is the column order, because byIndex returns values()[col];
   * FunctionTableModel's switch cases match these constants.
   */
  PORT_COL("Port", "Name of port")  
    ,FUNCTION_COL("Function", "Name of function")  
    ,COMPUTE_UNIT_COL("<html>Compute Unit", "Name of compute unit")
    ,WRITE_TIME_COL("<html>Write<br>Time (us)", "Total time the port had an outstanding write (in usec")
    ,WRITE_PERCENT_COL("<html>Outstanding<br>Write (%)", "Percent time the port had an outstanding write")
    ,READ_TIME_COL("<html>Read<br>Time (us)", "Total time the port had an outstanding read (in usec")
    ,READ_PERCENT_COL("<html>Outstanding<br>Read (%)", "Percent time the port had an outstanding read")
    ;

  public static FunctionTransferColumn byName(String name) {
    return valueOf(FunctionTransferColumn.class, name);
  }

  FunctionTransferColumn(String title, String tooltip) {
    m_title = title;
    this.tooltip = tooltip;
  }
  public String getTitle() { return m_title; }
  public String getTooltip() { return tooltip; }
  public String getLabel() { return TransferUtils.toLabel(m_title); }

  /**
   * For the seven constants, 3 gives WRITE_TIME_COL, and 7 or more throws
   * IllegalArgumentException.
   */
  public static FunctionTransferColumn byIndex(int col) {
    if (col >= values().length) {
      throw new IllegalArgumentException("no column with index: " + col);
    }
    
    return values()[col];
  }

  private String m_title;
  private String tooltip;
}
