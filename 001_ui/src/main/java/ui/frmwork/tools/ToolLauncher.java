package ui.frmwork.tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.GuiEventType;

/**
 * The event report of the debug menu: the types of the framework events fired so far, each with
 * the number of times it was fired (the registry counts them while debugging or in Tcl script
 * mode), the most frequent first.
 */
public final class ToolLauncher {

    private ToolLauncher() {
    }

    /** Shows the event report over the window. */
    public static void show(Component parent) {
        Map<GuiEventType, Integer> counts = ConfigRegistry.getInstance().getEventCounts();
        List<Map.Entry<GuiEventType, Integer>> entries = new ArrayList<Map.Entry<GuiEventType, Integer>>(counts.entrySet());
        // Highest count first: b is compared with a. List.sort is stable, so ties keep the map's
        // order.
        entries.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        // Read-only report: no cell can be edited.
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Event", "Count" }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Map.Entry<GuiEventType, Integer> entry : entries) {
            // String.valueOf shows a null key as "null" instead of failing.
            model.addRow(new Object[] { String.valueOf(entry.getKey()), entry.getValue() });
        }
        // With no counts, a message replaces an empty table dialog.
        if (entries.isEmpty()) {
            JOptionPane.showMessageDialog(parent, "No events were counted (events are counted while debugging).",
                    "Event Report", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Non-modal, so the application stays usable; for a null parent, getFrameForComponent
        // falls back to the shared root frame.
        JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(parent), "Event Report", false);
        dialog.getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        dialog.setSize(420, 480);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }
}
