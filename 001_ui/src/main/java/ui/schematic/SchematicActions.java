package ui.schematic;

import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.data.ahier.ObjectHierarchy;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.menu.TextSuffix;

/**
 * Opens schematics of objects that a panel collected (the cells and nets of constraints, for
 * one) in the schematic view of the project window that the panel belongs to.
 */
public final class SchematicActions {

    /**
     * Only static helpers; never instantiated.
     */
    private SchematicActions() {
    }

    /**
     * Shows the objects of the hierarchy in the schematic view of the window of the frame. The title
     * names the schematic in the message shown when the frame has no project view to show it in.
     */
    public static void showSchematic(JFrame frame, String title, ObjectHierarchy hierarchy) {
        ProjectView view = findView(frame);
        // A view without an open netlist gets the same warning as a frame with no view.
        if (view == null || view.getNetlist() == null) {
            CustomOptionPane.showTextDialog(frame, "No netlist is open to show the " + title + " in.", title, JOptionPane.WARNING_MESSAGE);
            return;
        }
        TextSuffix panel = view.getSchematicPanel(view.getNetlist());
        // With no schematic panel for the netlist, nothing is shown and no message is given.
        if (panel != null) {
            panel.show(Collections.singletonList(hierarchy), null);
        }
    }

    /** The project view of the window whose frame it is; null when no window has that frame. */
    private static ProjectView findView(JFrame frame) {
        PlanAhead planAhead = PlanAhead.getInstance();
        if (planAhead == null) {
            return null;
        }
        for (ProjectWindow window : planAhead.getFramesOf()) {
            // Frames are compared by identity, and the first window with that frame wins.
            if (window.getFrame() == frame) {
                return window.getProjectView();
            }
        }
        return null;
    }
}
