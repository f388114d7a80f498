package ui.views.simulation.settings;

import java.awt.Component;

import ui.boards.widgets.TaskRunner;

/**
 * A simulation that the simulator runs for a window: its handle in the simulator, its name, and
 * the span that "Run For Time" runs it for. Closing it asks the simulator to close the
 * simulation, in the background.
 */
public class SimulationSession {

    /** The simulation's handle in the simulator. */
    final long handle;
    private final String name;
    /**
     * This span is used until setRunTime is given a text that is not blank.
     */
    private String runTime = "10us";

    public SimulationSession(long handle, String name) {
        this.handle = handle;
        this.name = name;
    }

    public long getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    /** The span that the simulation runs for, as the run command takes it (for example 10us). */
    public String getRunTime() {
        return runTime;
    }

    /** An empty text leaves the span as it is. */
    public void setRunTime(String time) {
        if (time != null && !time.trim().isEmpty()) {
            // Spaces are trimmed and also removed inside, so " 10 us " is stored as "10us", the
            // form the run command takes.
            runTime = time.trim().replace(" ", "");
        }
    }

    /** Closes the simulation; with force set, the simulator does not ask to save its state. */
    public void close(Component parent, boolean force) {
        // The close goes to the task runner, so the caller does not wait for the simulator.
        new TaskRunner(parent, new CloseSimulationTask(this, force)).startTask();
    }

    @Override
    public String toString() {
        // A list or combo of sessions shows their names.
        return name;
    }
}
