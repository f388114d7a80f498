/*
 * Defines the kernel execution table columns: kernel name, enqueue count, and total, minimum,
 * average and maximum run time in ms. Each constant holds a header title and a tooltip. Titles
 * starting with <html> render as two-line Swing headers, and fromIndex ties a column index to
 * declaration order.
 */
package ui.profile.summary;

//    
// Table columns for : Kernel Execution
//  Column strings are stored here
// 
public enum KernelColumn {

    KERNEL_COL("Kernel", "Name of kernel"),
    ENQUEUE_COL("Enqueues", "Number of times kernel was enqueued"),
    TOTAL_TIME_COL("<html>Total<br>Time (ms)", "Total time (in ms) of kernel executions measured between START and END in the OpenCL execution model"),
    MIN_TIME_COL("<html>Min<br>Time (ms)", "Minimum time (in ms) of kernel executions measured between START and END in the OpenCL execution model"),
    AVG_TIME_COL("<html>Avg<br>Time (ms)", "Average time (in ms) of kernel executions measured between START and END in the OpenCL execution model"), 
    MAX_TIME_COL("<html>Max<br>Time (ms)", "Maximum time (in ms) of kernel executions measured between START and END in the OpenCL execution model");

    private String m_title;
    private String tooltip;

    // parse value from string
    public static KernelColumn parse(String value) {
        // Expects the constant identifier, for example TOTAL_TIME_COL, not the visible title.
        return KernelColumn.valueOf(KernelColumn.class, value);
    }

    private KernelColumn(String title, String tooltip) {
        this.m_title = title;
        this.tooltip = tooltip;
    }

    public String getTitle() {
        return m_title;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getLabel() {
        return TransferUtils.toLabel(m_title);
    }

    // return enum based on index
    public static KernelColumn fromIndex(int index) {
        //check array range
        if (index >= KernelColumn.values().length) {
           throw new IllegalArgumentException("no column with index: " + index);
        }
        return KernelColumn.values()[index];
    }    
}
