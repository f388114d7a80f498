package ui.actions;

import java.util.Collection;

import ui.TclConsole;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.netlist.Net;
import ui.data.prefs.DataObject;
import ui.project.Project;
import ui.project.Project2;

/**
 * Marks nets for debug (or clears the mark) with the MARK_DEBUG property, in one command for all
 * nets of the selection. Other selected objects are left alone.
 */
public class DebugNetMarker {

    /** The name that get_nets takes for a net of the design. */
    private static String nameOf(Project design, DataObject net) {
        // Design objects get their full hierarchical name; without a design, toString is used.
        if (net instanceof HierObject && design != null && design.getDesign() != null) {
            return design.getDesign().hierName((HierObject) net);
        }
        return net.toString();
    }

    public void markNets(Project2 project, Project design, Collection<? extends DataObject> targets, boolean mark) {
        StringBuilder names = new StringBuilder();
        for (DataObject target : targets) {
            // Only nets are marked; the rest of the selection is skipped.
            if (target instanceof HierNet || target instanceof Net) {
                names.append(" {").append(nameOf(design, target)).append('}');
            }
        }
        // With no nets selected, no command runs and the current project stays as it is.
        if (names.length() == 0) {
            return;
        }
        // Made current first, because get_nets looks in the current project's design.
        ProjectActions.setCurrentProject(project);
        // mark prints as true or false.
        TclConsole.getInstance().execute("set_property MARK_DEBUG " + mark + " [get_nets" + names + "]");
    }
}
