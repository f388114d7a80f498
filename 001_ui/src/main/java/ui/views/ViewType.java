/*
 * Names the docked views of the main window: each constant is built from one title, which getName,
 * getCaption and getTabTitle all return, so a view's frame key, title bar and tab text always
 * agree. fromTitle maps a title back to its constant by scanning values(), so a caller that saved
 * a frame's name can recover its view type.
 */
package ui.views;

import ui.frmwork.resources.Resource;

/**
 * The kinds of views that the main window docks. Each carries its title, which is also the name
 * of its dockable frame, so that titles are unique.
 */
public enum ViewType implements ViewSource {

    // project and sources
    PROJECT_SUMMARY("Project Summary"),
    FLOW_NAVIGATOR("Flow Navigator"),
    GETTING_STARTED("Getting Started"),
    FILESET("Sources"),
    DESIGN_RUNS("Design Runs"),
    CORE_VIEW("IP Catalog"),
    IP_STATUS_RESULTS("IP Status"),
    IP_PACKAGER_VIEW("Package IP"),
    PROPERTIES("Properties"),
    SELECTION("Selection"),
    WORKSPACE("Workspace"),
    CODE("Code"),
    TIMING_CONSTRAINTS("Timing Constraints"),
    PARTITION_CONFIGURATIONS("Partition Configurations"),

    // console, messages and reports
    CONSOLE("Tcl Console"),
    MESSAGES("Messages"),
    LOG("Log"),
    REPORTS("Reports"),
    EXP_REPORT("Explore Ahead Report"),
    HTML_REPORT("HTML Report"),
    HTML_VIEW("HTML View"),
    GENERIC_REPORTS_RESULTS("Report Results"),
    GENERIC_TREE_TABLE_VIEW("Tree Table"),
    XML_TREE_TABLE_VIEW("XML Tree Table"),
    VORPLEX_REPORTS_VIEW("Vorplex Reports"),
    FIND("Find Results"),
    FIND_IN_FILES("Find in Files"),

    // netlist and device
    NETLIST("Netlist"),
    RTL_NETLIST("RTL Netlist"),
    INSTANCE_TREE("Instance Tree"),
    PHYSICAL_HIERARCHY("Physical Hierarchy"),
    DEVICE("Device"),
    DEVICE_CONSTRAINTS("Device Constraints"),
    PACKAGE("Package"),
    PACKAGE_PINS("Package Pins"),
    PHYSICAL_CONSTRAINTS("Physical Constraints"),
    PORTS("I/O Ports"),
    CLOCK_REGIONS("Clock Regions"),
    HIGHLIGHT("Highlight"),
    MARK("Marks"),
    METRICS("Metrics"),

    // block designs and platforms
    ADDRESS_EDITOR("Address Editor"),
    ADDRESS_MAP_HTML("Address Map"),
    SYSTEMTREE("Design"),
    SYSTEMBOARDINTERFACETREE("Board"),
    PLATFORMINTERFACES("Platform Interfaces"),
    XPP_VIEW("Platform Setup"),

    // results of the design analyses
    TIMING_RESULTS("Timing"),
    CLOCK_NETWORKS("Clock Networks"),
    CLOCK_UTILIZATION_RESULTS("Clock Utilization"),
    UTILIZATION_RESULTS("Utilization"),
    RESOURCE_ESTIMATION("Resource Estimation"),
    POWER_ESTIMATION("Power"),
    POWER_OPT_RESULTS("Power Optimization"),
    DRC_RESULTS("DRC"),
    METHODLOGY_RESULTS("Methodology"),
    METRIC_RESULTS("Metric Results"),
    SSN_RESULTS("Noise"),
    HFN_GEN_RESULTS("High Fanout Nets"),
    IO_GEN_RESULTS("I/O Planning"),
    DESIGN_ANALYSIS_RESULTS("Design Analysis"),
    INCREMENTAL_REUSE_RESULTS("Incremental Reuse"),
    QOR_SUGGESTIONS_RESULTS("QoR Suggestions"),
    NOC_OBJECTS("NoC Objects"),
    NOC_CONNECTIVITY("NoC Connectivity"),
    NOC("NoC"),
    NDPA("NDPA"),
    MATH_ENGINE("Math Engine"),

    // ECO
    ECO_NAVIGATOR("ECO Navigator"),
    ECO_SCRATCH_PAD("Scratch Pad"),

    // hardware and debug
    HARDWARE("Hardware"),
    DEBUG("Debug"),
    PROBES("Debug Probes"),
    SVF_TARGET("SVF Target"),
    HARDWARE_SIO_LINKS("Links"),
    HARDWARE_SIO_SCANS("Scans"),
    HARDWARE_SIO_SCAN_PLOTS("Scan Plots"),
    HARDWARE_SIO_REAL_TIME_SCANS("Real-Time Scans"),
    MIG_DASHBOARD("MIG Dashboard"),
    PCIE("PCIe Debugger"),
    DDRMC("DDRMC"),

    // simulation
    SIMULATION_SCOPES("Scope"),
    SIMULATION_OBJECTS("Objects"),
    SIMULATION_PROTOCOL_INSTANCES("Protocol Instances"),
    SIMULATION_STACKS("Stacks"),
    SIMULATION_FRAMES("Frames"),
    SIMULATION_LOCALS("Locals"),
    SIMULATION_WAVEFORM("Untitled Waveform");

    /**
     * The single text behind the name, caption and tab title; changing it renames the dockable
     * frame, so saved layouts keyed by the old name no longer find the view.
     */
    private final String title;
    /**
     * Every constant is declared with the one-argument constructor, so this stays null for each of
     * them.
     */
    private final Resource resource;

    private ViewType(String title) {
        this(title, null);
    }

    /**
     * Passes title and resource through unchanged; no constant calls this directly, only the
     * one-argument constructor does, with null.
     */
    private ViewType(String title, Resource resource) {
        this.title = title;
        this.resource = resource;
    }

    @Override
    public String getName() {
        // The name doubles as the dockable frame's key, so it must match the title used wherever
        // the frame is looked up.
        return title;
    }

    @Override
    public String getCaption() {
        return getName();
    }

    @Override
    public Resource getResource() {
        // Null for every constant, which the ViewSource contract allows as "no resource".
        return resource;
    }

    @Override
    public String getTabTitle() {
        return getName();
    }

    /**
     * The view type of the given title, compared exactly; null when no view type has that title.
     */
    public static ViewType fromTitle(String text) {
        // Compares with equals in declaration order, so a null text matches nothing, and if two
        // constants ever shared a title the first one declared would win; for example "Log"
        // returns LOG.
        for (ViewType type : values()) {
            if (type.getName().equals(text)) {
                return type;
            }
        }
        // Reached for any unknown title, including one that differs only in case or spacing.
        return null;
    }
}
