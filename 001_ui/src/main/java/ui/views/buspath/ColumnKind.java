package ui.views.buspath;

/**
 * This enumeration defines the columns in the timing path table.
 */
enum ColumnKind {
    /**
     * Declaration order is column order. Delay_Type must stay first, because isCellEditable treats
     * column 0 as the name column.
     */
    Delay_Type,
    Delay("Incr (ns)"),
    Cumulative("Path (ns)"),
    Location,
    Chip,
    PBlock,
    Logical_Resource("Netlist Resource(s)"),
    Pin_Reuse("Pin Reuse"),
    Partition("Partition");

    /** The string shown as the title for this column. */
    private final String m_title;

    public static ColumnKind parse(String text) {
        return Enum.valueOf(ColumnKind.class, text);
    }
    
    /**
     * This is shared by all tables. It only grows through setMaxWidth until resetColumnWidths sets
     * it back to 20.
     */
    int maxWidth = 20;

    /**
     * Computes the default title from the name of the kind.
     */
    private ColumnKind() {
        this(null);
    }

    /**
     * @param title
     *            The title to use. If null, then the default title is computed
     *            from the constant name.
     */
    private ColumnKind(String title) {
        m_title = title;
    }

    public String getTitle() {
        // For example, Delay_Type gives "Delay Type" and PBlock stays "PBlock".
        return (m_title == null ? toString().replace('_', ' ') : m_title);
    }

    public int getMaxWidth() {
      return maxWidth;
    }
    
    public void setMaxWidth(int max){
      maxWidth = Math.max(max,maxWidth);
    }
}
