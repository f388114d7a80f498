package ui.project;

/**
 * The status of a project at one moment: its status text and whether it was stale or failed. A
 * ProjectState matches a snapshot when all three are the same.
 */
public class StateSnapshot {

    /**
     * Package-private and final, so ProjectState compares them directly and a snapshot never
     * changes.
     */
    final String status;
    final boolean stale;
    final boolean failed;

    public StateSnapshot(String status, boolean stale, boolean failed) {
        this.status = status;
        this.stale = stale;
        this.failed = failed;
    }
}
