/*
 * Wraps the closing of a simulation session as a framework Task; execute passes the session's
 * handle and the forceClose flag to the simulation executive. The task reports itself as finished,
 * determinate and unavailable, and it ignores progress updates.
 */
package ui.views.simulation.settings;

import ui.frmwork.Task;
import ui.views.simulator.executive.simulationi;

class CloseSimulationTask implements Task {
    final SimulationSession owner;
    final boolean forceClose;

    CloseSimulationTask(SimulationSession owner, boolean forceClose) {
        this.owner = owner;
        this.forceClose = forceClose;
    }

    @Override
    public String getTitle() {
        return "Close";
    }

    @Override
    public String getMessage() {
        return "Closing Simulation";
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public void execute() {
        simulationi.SimulationExecutive_closeSimulation(owner.handle, forceClose);
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
