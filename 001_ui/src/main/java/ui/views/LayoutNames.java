/*
 * Singleton registry that pairs each layout display name with the layout file that backs it.
 * getInstance creates the single instance on its first call, and the constructor runs loadLayouts,
 * inherited from LayoutRegistry. getLayoutFiles supplies the name-to-file pairs and chooses some
 * file names from AppEnvironment flags. The string constants are the names used as keys in those
 * pairs.
 */
package ui.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;

/**
 * Used for storing and managing the names of the various layouts
 *
 */
public class LayoutNames extends LayoutRegistry {

    /**
     * DEFAULT_LAYOUT_ALT holds the same text, so both constants name the same key.
     */
    public static String DEFAULT_LAYOUT = "Default Layout";

    public static String IO_PLANNING = "I/O Planning";

    public static String DEFAULT_LAYOUT_ALT = "Default Layout";

    public static String PROJECT_MANAGEMENT = "Project Management";

    public static String NETLIST_LAYOUT = "Netlist Layout";

    public static String IMPLEMENTED_LAYOUT = "Implemented Layout";

    public static String RTL_LAYOUT = "RTL Layout";

    public static String FLOORPLANNING = "Floorplanning";

    public static String DEBUG = "Debug";

    public static String SIMULATION = "Simulation";

    public static String SIMULATION_DEBUG = "Simulation Debug";

    public static String CLOCK_PLANNING = "Clock Planning";

    public static String SYSTEM_BUILDER = "System Builder";

    public static String SCOPED_BLOCK_DESIGN = "Scoped Blcok Design";

    public static String IP_INTEGRATOR = "IP Integrator";

    /**
     * Differs from the two Default Layout names only by its trailing space, which keeps it a
     * separate key.
     */
    public static String HARDWARE_MANAGER_LAYOUT = "Default Layout ";

    public static String LOGIC_ANALYZER = "Logic Analyzer";

    public static String SERIAL_IO_ANALYZER = "Serial I/O Analyzer";

    public static String IP_CATALOG = "IP Catalog";

    public static String TIMING_ANALYSIS = "Timing Analysis";

    public static String ECO = "ECO";

    public static String FRANK = "Frank";

    public static String XPP = "Xpp";

    /** The layout that the experimental layout switch adds for every design. */
    public static String EXPERIMENTAL_LAYOUT = "Experimental Layout";

    /**
     * Set by getInstance on its first call; later calls return this same object.
     */
    protected static LayoutNames instance;

    private LayoutNames() {
        // Runs once per instance, filling the registry from the pairs that getLayoutFiles returns.
        loadLayouts();
    }

    public static LayoutNames getInstance() {
        if (instance == null) {
            instance = new LayoutNames();
        }
        return instance;
    }

    /**
     * Returns a list of key value pairs of String objects
     *
     * @return Collection<Pair<String,String>> Key-value pairs : The key is the name of the layout, the value is the name of the layout file for it
     */
    @Override
    protected Collection<Pair<String, String>> getLayoutFiles() {
        // Pairs are returned in the order they are added here.
        List<Pair<String, String>> names = new ArrayList<Pair<String, String>>();

        // Educational builds get project_lite.layout instead of project.layout.
        names.add(new Pair<String, String>(PROJECT_MANAGEMENT, (AppEnvironment.isEducational()) ? "project_lite.layout" : "project.layout"));
        names.add(new Pair<String, String>(RTL_LAYOUT, "rtl.layout"));
        // When AppEnvironment.isVorplex() holds, the netlist layout loads vorplex.layout instead
        // of netlist.layout.
        names.add(new Pair<String, String>(NETLIST_LAYOUT, AppEnvironment.isVorplex() ? "vorplex.layout" : "netlist.layout"));
        names.add(new Pair<String, String>(IMPLEMENTED_LAYOUT, "impl.layout"));
        names.add(new Pair<String, String>(FLOORPLANNING, "floorplan.layout"));
        // I/O Planning and the alternate default name both load ioplanning.layout.
        names.add(new Pair<String, String>(IO_PLANNING, "ioplanning.layout"));
        // Same text as DEFAULT_LAYOUT, so this pair maps Default Layout to the I/O planning file.
        names.add(new Pair<String, String>(DEFAULT_LAYOUT_ALT, "ioplanning.layout"));
        names.add(new Pair<String, String>(DEBUG, "debug.layout"));
        names.add(new Pair<String, String>(TIMING_ANALYSIS, "timing.layout"));
        //HardwareManager
        names.add(new Pair<String, String>(HARDWARE_MANAGER_LAYOUT, (AppEnvironment.isEducational()) ? "logicdebug_lite.layout" : "hardwaremanager.layout"));
        //"LogicDebug"
        names.add(new Pair<String, String>(LOGIC_ANALYZER, "logicdebug.layout"));
        //"SerialIO"
        names.add(new Pair<String, String>(SERIAL_IO_ANALYZER, "serialio.layout"));
        names.add(new Pair<String, String>(IP_CATALOG, "ip_catalog_view.layout"));
        //SIMULATION
        names.add(new Pair<String, String>(SIMULATION, "simulation.layout"));
        //SIM DEBUG
        names.add(new Pair<String, String>(SIMULATION_DEBUG, "simulation_debug.layout"));
        //CLOCK
        names.add(new Pair<String, String>(CLOCK_PLANNING, "clock.layout"));
        //RSB
        names.add(new Pair<String, String>(SYSTEM_BUILDER, (AppEnvironment.isEducational()) ? "rsb_lite.layout" : "rsb.layout"));
        //SBD
        names.add(new Pair<String, String>(SCOPED_BLOCK_DESIGN, "scopedbd.layout"));
        //IPI
        names.add(new Pair<String, String>(IP_INTEGRATOR, "ipi.layout"));
        //ECO
        names.add(new Pair<String, String>(ECO, "eco.layout"));
        names.add(new Pair<String, String>(FRANK, "frank.layout"));
        names.add(new Pair<String, String>(XPP, "xpp.layout"));
        names.add(new Pair<String, String>(EXPERIMENTAL_LAYOUT, "experimental.layout"));
        return names;
    }

    @Override
    public short getTypeId() {
        // Reports TYPE_ID, the fixed type id 7 for this registry.
        return TYPE_ID;
    }

    public static final short TYPE_ID = 7;
}
