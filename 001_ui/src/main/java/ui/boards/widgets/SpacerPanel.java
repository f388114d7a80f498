package ui.boards.widgets;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel of a divider row of a form: as wide as the row, and only as high as what it holds.
 */
class SpacerPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final FormBuilder owner;

    SpacerPanel(FormBuilder owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public Dimension getMaximumSize() {
        // Unbounded width lets the row stretch across the form, while the height is capped at the
        // preferred height so extra space goes to other rows.
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
