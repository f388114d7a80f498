/*
 * Stacks an HTML message label above a scrollable list of run names. The run dialogs of this
 * package share it.
 */
package ui.dialogs.runs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.experiment.Run;

/**
 * The message of a run dialog above the list of the runs it acts on.
 */
class RunListPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    RunListPanel(String message, Collection<Run> runs) {
        super(new BorderLayout(0, 6));
        add(new JLabel("<html>" + message + "</html>"), BorderLayout.NORTH);
        DefaultListModel<String> names = new DefaultListModel<>();
        for (Run run : runs) {
            names.addElement(run.getName());
        }
        JList<String> list = new JList<>(names);
        // Visible rows are clamped to the range 1 to 8. No runs shows one empty row, 3 runs show 3
        // rows, and 20 runs show 8 rows with a scroll bar.
        list.setVisibleRowCount(Math.min(8, Math.max(1, names.size())));
        JScrollPane scroll = new JScrollPane(list);
        // The width is fixed at 360, while the height is kept from the scroll pane's own preferred
        // size.
        scroll.setPreferredSize(new Dimension(360, scroll.getPreferredSize().height));
        add(scroll, BorderLayout.CENTER);
    }
}
