package ui.base.canvas.util;

import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.views.ProjectView;

/**
 * Lookups on the canvas of a view: the objects of the design it shows.
 */
public final class CanvasUtils {

    private CanvasUtils() {
    }

    /**
     * The object of the canvas's design of the key (a cell, net or port of its netlist by name);
     * null when the canvas shows no design or the design has no object of that key.
     */
    public static DataObject findByKey(ProjectView canvas, String key) {
        // A null canvas or key gives null without any lookup.
        if (canvas == null || key == null) {
            return null;
        }
        Netlist netlist = canvas.getNetlist();
        // Looked up by name in the netlist the canvas has now.
        return netlist != null ? netlist.findByName(key) : null;
    }
}
