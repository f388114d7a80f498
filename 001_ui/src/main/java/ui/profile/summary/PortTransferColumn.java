/*
 * Describes the six columns of the port transfer table: port, compute unit, and write and read
 * time and percent. Each constant holds an HTML header title, a tooltip, and a label derived by
 * TransferUtils.toLabel, and constants are looked up by exact name or by column index.
 */
package ui.profile.summary;

/**
   Port columns. Provides a single model for column info.
*/
public enum PortTransferColumn {
  /**
   * Declaration order is the column order, since byIndex returns values()[col].
   */
  PORT_COL("Port", "Name of port")  
    ,COMPUTE_UNIT_COL("<html>Compute Unit", "Name of compute unit")  
    ,WRITE_TIME_COL("<html>Write<br>Time (us)", "Total time the port had an outstanding write (in usec")
    ,WRITE_PERCENT_COL("<html>Outstanding<br>Write (%)", "Percent time the port had an outstanding write")
    ,READ_TIME_COL("<html>Read<br>Time (us)", "Total time the port had an outstanding read (in usec")
    ,READ_PERCENT_COL("<html>Outstanding<br>Read (%)", "Percent time the port had an outstanding read")
    ;

  public static PortTransferColumn byName(String name) {
    return valueOf(PortTransferColumn.class, name);
  }

  PortTransferColumn(String title, String tooltip) {
    m_title = title;
    this.tooltip = tooltip;
  }
  public String getTitle() { return m_title; }
  public String getTooltip() { return tooltip; }
  public String getLabel() { return TransferUtils.toLabel(m_title); }

  /**
   * For the six constants, 4 gives READ_TIME_COL, and 6 or more throws IllegalArgumentException.
   */
  public static PortTransferColumn byIndex(int col) {
    if (col >= values().length) {
      throw new IllegalArgumentException("no column with index: " + col);
    }
    
    return values()[col];
  }

  private String m_title;
  private String tooltip;
}
