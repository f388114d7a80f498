/*
 * On an action from the chooser while no item is selected, applies the tree's selected strategy on
 * the event thread, forced, so it runs even when that strategy was already applied.
 */
package ui.cluster.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class StrategyActionListener implements ActionListener {
    final ReportStrategyChooser owner;
    StrategyActionListener(ReportStrategyChooser owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        if (owner.getSelectedItem() == null){
            SwingUtilities.invokeLater(() -> {
                owner.applyStrategy(owner.getSelectedStrategy(), false, true, true);
            });
        }

    }

}
