package ui.experiment.table;

import ui.utils.AnimationTimer;

/**
 * Refreshes the status of the run shown in the panels while the panels show one.
 */
class RefreshStatusTimer extends AnimationTimer {
    final ExpRunPropPanels owner;

    RefreshStatusTimer(ExpRunPropPanels owner, int delay, boolean repeats, String name) {
        super(delay, true, repeats, name);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        // Ticks while no run is shown do nothing, so the timer can keep running.
        if (owner.run != null) {
            owner.refreshStatus();
        }
    }
}
