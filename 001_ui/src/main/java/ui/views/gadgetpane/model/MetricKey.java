package ui.views.gadgetpane.model;

/**
 * The metrics that the gadgets of the project summary read from the reports of a run: timing,
 * utilization, power and message counts. Each is stored in the report cache under its key.
 */
public enum MetricKey {
    // timing
    WNS("WNS"),
    TNS("TNS"),
    WHS("WHS"),
    THS("THS"),
    WPWS("WPWS"),
    TPWS("TPWS"),

    // utilization
    LUT("LUT"),
    LUTRAM("LUTRAM"),
    FF("FF"),
    BRAM("BRAM"),
    URAM("URAM"),
    DSP("DSP"),
    IO("IO"),
    GT("GT"),
    BUFG("BUFG"),
    MMCM("MMCM"),
    PLL("PLL"),
    PCIE("PCIE"),

    // power
    TOTAL_POWER("Total Power"),
    PL_STATIC("PL Static"),
    PS_STATIC("PS Static"),
    CLOCKS("Clocks"),
    SIGNALS("Signals"),
    LOGIC("Logic"),
    PS("PS"),
    PS7("PS7"),
    TRANSCEIVER("Transceiver"),
    GTH("GTH"),
    GTP("GTP"),
    GTX("GTX"),
    GTZ("GTZ"),
    PHASER("Phaser"),
    XADC("XADC"),

    // messages
    ERROR("Error"),
    CRITICAL_WARNING("Critical Warning"),
    WARNING("Warning"),
    INFO("Info");

    private final String key;

    MetricKey(String key) {
        this.key = key;
    }

    /** The key that the metric's value is stored under. */
    public String getKey() {
        return key;
    }

    /**
     * toString gives the stored key, so string concatenation yields "Total Power", not
     * TOTAL_POWER.
     */
    @Override
    public String toString() {
        return key;
    }
}
