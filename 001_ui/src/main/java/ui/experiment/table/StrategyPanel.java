package ui.experiment.table;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Holds the report strategy chooser in its row of the Reports tab: as wide as the row allows, no
 * higher than the chooser.
 */
class StrategyPanel extends JPanel {
    final ExpRunPropPanels owner;

    StrategyPanel(ExpRunPropPanels owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public Dimension getMaximumSize() {
        // The panel stretches to any width but never grows past its preferred height.
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
