package ui.views.analysis.timing.results;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel of a timing result: its groups of paths, one under the other, in a scroll pane.
 */
public class TimingPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the groups stacked top to bottom; it is what the scroll pane scrolls.
     */
    private final JPanel groupsPanel = new JPanel();

    public TimingPanel() {
        super(new BorderLayout());
        groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));
        add(new JScrollPane(groupsPanel), BorderLayout.CENTER);
    }

    /** Adds a group of paths below the others. */
    public void addGroup(Component group) {
        groupsPanel.add(group);
        // Revalidates so the scroll pane takes in the new height.
        groupsPanel.revalidate();
    }

    public void clearGroups() {
        groupsPanel.removeAll();
        groupsPanel.revalidate();
        // The repaint clears the area that the removed groups painted.
        groupsPanel.repaint();
    }
}
