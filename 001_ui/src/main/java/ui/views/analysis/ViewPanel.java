package ui.views.analysis;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.views.analysis.timing.results.TimingPanel;

/**
 * A section of a timing result panel: its items (paths, or groups of them) one under the other.
 * Subclasses count and select what their items hold.
 */
public class ViewPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The panel of the result that the section belongs to. */
    protected final TimingPanel owner;
    /** The items of the section. */
    protected final JPanel itemsPanel = new JPanel();

    public ViewPanel(TimingPanel owner) {
        super(new BorderLayout());
        this.owner = owner;
        // BoxLayout needs the panel it lays out; the Y axis stacks the items top to bottom.
        itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.Y_AXIS));
        add(itemsPanel, BorderLayout.CENTER);
    }

    public TimingPanel getOwner() {
        return owner;
    }

    /** Builds the section's items again and shows them. */
    public void refreshView() {
        // Here only layout and painting are redone; the items themselves are left as they are.
        itemsPanel.revalidate();
        itemsPanel.repaint();
    }
}
