package ui.experiment.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The pause toggle of the Log tab: while it is on, the log stops following the output of the run.
 */
class PauseListener implements ActionListener {
    final ExpRunPropPanels owner;

    PauseListener(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.logView != null) {
            // The log follows the toggle's selected state. Without a log view the toggle changes
            // nothing.
            owner.logView.setPause(owner.pauseButton.isSelected());
        }
    }
}
