/*
 * Lists the package table's columns in their display order, each with a header title. Static
 * helpers map constant names, titles and ordinals back to constants. USER_DEF_COL has no title and
 * stands for every user-defined column; those columns carry bracketed titles.
 */
package ui.views.configmode;

public enum PackageColumn {
    NAME_COL("Name"), AVAILABLE_COL("Available"), PROHIBIT_COL("Prohibit"), PORTS_COL(
            "Ports"), IO_STD_COL("I/O Std"), DIR_COL("Dir"), VCCO_COL("Vcco"), BANK_COL(
            "Bank"), BANK_TYPE_COL("Bank Type"), BYTE_GROUP_COL("Byte Group"), BUFIO2_REGION_COL(
            "BUFIO2 Region"), TYPE("Type"), DIFF_PAIR("Diff Pair"), CLOCK_COL(
            "Clock"), VOLTAGE_COL("Voltage"), CONFIG_COL("Config"), SYS_MON_COL(
            "System Monitor"), XADC_COL("XADC"), GIGABIT_IO_COL("Gigabit I/O"), MCB_COL(
            "MCB"), PCI_COL("PCI"), LOWCAP_COL("Low Cap"), MIN_TRACE_DELAY_COL(
            "Min Trace Dly (ps)"), MAX_TRACE_DELAY_COL("Max Trace Dly (ps)"), IOB_ALIAS_COL(
            "Site"), SITE_TYPE_COL("Site Type"), CHIP_COL("SLR"), USER_DEF_COL(
            null);

    private String m_title;

    public static PackageColumn fromName(String name) {
        // Matches the constant name, e.g. "BANK_COL", not the title "Bank".
        return valueOf(PackageColumn.class, name);
    }

    PackageColumn(String title) {
        m_title = title;
    }

    public String getTitle() {
        return m_title;
    }

    public static PackageColumn fromTitle(String title) {
        // Any title wrapped in brackets, such as "[Foo]", maps to USER_DEF_COL before the search.
        // Any other title with no matching constant throws IllegalArgumentException.
        if (title.startsWith("[") && title.endsWith("]")) {
            return USER_DEF_COL;
        }
        for (PackageColumn column : values()) {
            if (column.m_title != null && column.m_title.equals(title)) {
                return column;
            }
        }
        throw new IllegalArgumentException("no column with name: " + title);
    }

    public static PackageColumn fromOrdinal(int ord) {
        // USER_DEF_COL is the last constant, so every ordinal at or past it maps there, and extra
        // user columns share one constant. A negative ordinal still indexes the array and throws.
        if (ord >= USER_DEF_COL.ordinal()) {
            return USER_DEF_COL;
        } else {
            return PackageColumn.values()[ord];
        }
    }
}
