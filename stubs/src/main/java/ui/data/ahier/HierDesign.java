package ui.data.ahier;

/**
 * Stand-in for the native design database: the netlist as the design that hierarchical names are resolved in (the
 * netlist, ui.data.prefs.Netlist, is one).
 */
public interface HierDesign {
}
