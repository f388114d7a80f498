package ui.project;

/**
 * The run status of a project as the state monitor shows it; each read refreshes it from the
 * native state helper first.
 */
public class ProjectStatus extends ProjectState {

    public ProjectStatus(Project2 project) {
        super(project);
    }

    /** The status text, for example "Running synth_design" or "Ready". */
    public String getLabel() {
        // Refreshed on every read, so each call queries native state.
        refresh();
        return getStatus();
    }

    public StatusInfo getStatusInfo() {
        refresh();
        // One refresh, then text, running and stale are read together.
        return new StatusInfo(getStatus(), isRunning(), isStale());
    }
}
