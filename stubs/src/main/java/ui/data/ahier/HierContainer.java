package ui.data.ahier;

/**
 * Stand-in for the native design database: the netlist as the context that the nets of its hierarchy are collected in (the
 * netlist, ui.data.prefs.Netlist, is one).
 */
public interface HierContainer {
}
