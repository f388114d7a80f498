/*
 * Describes the five columns of the compute unit stall table: compute unit, running time, and
 * three stall percentages. Each constant holds an HTML header title, a tooltip, and a label
 * derived by TransferUtils.toLabel, and constants are looked up by exact name or by column index.
 */
package ui.profile.summary;

/**
   Compute unit stall columns. Provides a single model for column info.
*/
public enum SummaryColumn {
  /**
   * Declaration order is the column order, since fromIndex returns values()[col].
   */
  COMPUTE_UNIT_COL("Compute Unit", "Name of compute unit")  
    ,RUN_TIME_COL("<html>Running<br>Time (us)", "Total time compute unit was running (in usec)")
    ,KERNEL_DATAFLOW_STALLS("<html>Intra-Kernel<br>Dataflow Stalls (%)",
                            "Percent time the compute unit was stalling from intra-kernel streams")
    ,EXTERNAL_MEM_STALLS("<html>External Memory<br>Stalls (%)",
                         "Percent time the compute unit was stalling from external memory accesses")
    ,KERNEL_PIPE_STALLS("<html>Inter-Kernel<br>Pipe Stalls (%)",
                        "Percent time the compute unit was stalling from inter-kernel pipe accesses")
    ;

  public static SummaryColumn byName(String name) {
    return valueOf(SummaryColumn.class, name);
  }

  SummaryColumn(String title, String tooltip) {
    m_title = title;
    this.tooltip = tooltip;
  }
  public String getTitle() { return m_title; }
  public String getTooltip() { return tooltip; }
  public String getLabel() { return TransferUtils.toLabel(m_title); }

  /**
   * For the five constants, 1 gives RUN_TIME_COL, and 5 or more throws IllegalArgumentException.
   */
  public static SummaryColumn fromIndex(int col) {
    if (col >= values().length) {
      throw new IllegalArgumentException("no column with index: " + col);
    }
    
    return values()[col];
  }

  private String m_title;
  private String tooltip;
}
