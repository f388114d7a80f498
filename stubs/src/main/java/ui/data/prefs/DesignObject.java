package ui.data.prefs;

/**
 * Stand-in for the native design database: an object of the design's ports as the signal tree
 * groups them (a port signal, a bus of port signals, or an interface of signals).
 */
public interface DesignObject extends DataObject {
}
