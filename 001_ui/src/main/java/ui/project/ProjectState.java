package ui.project;

import ui.data.common.NativeHandle;
import ui.icons.IconSet;

/**
 * Captures the status information of a project as reported by the native state helper.
 */
public class ProjectState extends NativeHandle {

    /**
     * Reported as "Ready" until the first refresh.
     */
    private String status = "Ready";

    private boolean running;
    private boolean stale;
    private boolean failed;
    private boolean done = false;

    /**
     * Creates a helper object to wrap the status information of the specified project
     */
    public ProjectState(Project2 proj) {
        super(projecti.new_ProjStateHelper(proj.getNativeHandle()), true);
    }

    @Override
    public void releaseNative() {
        projecti.delete_ProjStateHelper(nativePtr);
    }

    /**
     * @return Returns a pretty string describing the current state of the project
     */
    public String getStatus() {
        return status;
    }

    /**
     * Reads the current status from the native helper.
     */
    public void refresh() {
        // The getters return the values read by the last refresh, not live state. Until the first
        // refresh the flags are false.
        status = projecti.ProjStateHelper_getBlingString(nativePtr);
        running = projecti.ProjStateHelper_isRunning(nativePtr);
        stale = projecti.ProjStateHelper_isStale(nativePtr);
        failed = projecti.ProjStateHelper_isFailed(nativePtr);
        done = projecti.ProjStateHelper_isDone(nativePtr);
    }

    /**
     * @return true if the project is running
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * @return true if the project is stale
     */
    public boolean isStale() {
        return stale;
    }

    /**
     * @return true if the project has failed
     */
    public boolean isFailed() {
        return failed;
    }

    /**
     * @return true if the project is done
     */
    public boolean isDone() {
        return done;
    }

    /**
     * @return the icon for the current state
     */
    public IconSet getStateIcon() {
        // Priority order: running over failed over stale over done. A state with none of these
        // gets the placeholder icon.
        if (isRunning()) {
            return IconSet.RUN_RUNNING;
        } else if (isFailed()) {
            return IconSet.ERROR;
        } else if (isStale()) {
            return IconSet.RUN_STALE;
        } else if (isDone()) {
            return IconSet.CHECKMARK_GREEN;
        } else {
            return IconSet.DUMMY;
        }
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same three fields that matches and StateSnapshot compare, status, stale and
        // failed; running and done are ignored.
        return 31 * (31 * status.hashCode() + Boolean.valueOf(isStale()).hashCode()) + Boolean.valueOf(isFailed()).hashCode();
    }

    /**
     * @param snapshot
     * @return true if the status represents the same status
     */
    public boolean matches(StateSnapshot snapshot) {
        // A null snapshot never matches.
        if (snapshot == null) {
            return false;
        }

        return (getStatus().equals(snapshot.status) && (isStale() == snapshot.stale) && (isFailed() == snapshot.failed));
    }

    public StateSnapshot snapshot() {
        return new StateSnapshot(getStatus(), isStale(), isFailed());
    }

}
