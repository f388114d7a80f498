/*
 * Describes the columns of the per-function stall table: compute unit, function, running time and
 * three stall percentages. Each constant holds an HTML header title, a tooltip, and a label built
 * from the title by TransferUtils.toLabel, and constants are looked up by name or by column index.
 */
package ui.profile.summary;

/**
   Stall columns. Provides a single model for column info.
*/
public enum FunctionStallColumn {
  /**
   * Declaration order is the column order, since fromIndex returns values()[col].
   */
  COMPUTE_UNIT_COL("Compute Unit", "Name of compute unit")  
    ,FUNCTION_COL("Function", "Name of function")  
    ,RUN_TIME_COL("<html>Running<br>Time (us)", "Total time function was running (in usec)")
    ,KERNEL_DATAFLOW_STALLS("<html>Intra-Kernel<br>Dataflow Stalls (%)",
                            "Percent time the function was stalling from intra-kernel streams")
    ,EXTERNAL_MEM_STALLS("<html>External Memory<br>Stalls (%)",
                         "Percent time the function was stalling from external memory accesses")
    ,KERNEL_PIPE_STALLS("<html>Inter-Kernel<br>Pipe Stalls (%)",
                        "Percent time the function was stalling from inter-kernel pipe accesses")
    ;

  /**
   * Delegates to Enum.valueOf, so the name must match a constant exactly, such as RUN_TIME_COL, or
   * IllegalArgumentException is thrown.
   */
  public static FunctionStallColumn byName(String name) {
    return valueOf(FunctionStallColumn.class, name);
  }

  FunctionStallColumn(String title, String tooltip) {
    m_title = title;
    this.tooltip = tooltip;
  }
  
  public String getTitle() { return m_title; }
  public String getTooltip() { return tooltip; }
  public String getLabel() { return TransferUtils.toLabel(m_title); }

  /**
   * For the six constants, 2 gives RUN_TIME_COL, and 6 or more throws IllegalArgumentException.
   */
  public static FunctionStallColumn fromIndex(int col) {
    if (col >= values().length) {
      throw new IllegalArgumentException("no column with index: " + col);
    }
    
    return values()[col];
  }

  private String m_title;
  private String tooltip;
}
