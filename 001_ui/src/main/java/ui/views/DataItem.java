package ui.views;

/**
 * Names of the layouts that views compare the current layout with and store as their own (the
 * same names that LayoutNames gives these layouts).
 */
public final class DataItem {

    public static final String IO_PLANNING = "I/O Planning";
    public static final String CLOCK_PLANNING = "Clock Planning";
    public static final String DEBUG = "Debug";
    public static final String FLOORPLANNING = "Floorplanning";
    public static final String SERIAL_IO_LAYOUT = "Serial I/O Analyzer";
    public static final String PROJECT_LAYOUT = "Project Management";

    private DataItem() {
    }
}
