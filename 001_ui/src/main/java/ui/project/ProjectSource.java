package ui.project;

/**
 * A design of a project that was opened from a source file of the project (a checkpoint or a
 * netlist): besides being a design, it tells whether its file was modified, added, removed or
 * moved since the project last saved it.
 */
public class ProjectSource extends Project {

    public ProjectSource(Project2 project, long handle) {
        super(project, handle);
    }

    /** The state of the source file, as the native file manager tracks it. */
    public SourceStatus getStatus() {
        // A new status read from native state on each call, so each is* method below reads afresh
        // and two calls may differ.
        return new SourceStatus(projecti.Design_getSourceStatus(getHandle()));
    }

    public boolean isModified() {
        return getStatus().isModified();
    }

    public boolean isAdded() {
        return getStatus().isAdded();
    }

    public boolean isRemoved() {
        return getStatus().isRemoved();
    }

    public boolean isMoved() {
        return getStatus().isMoved();
    }
}
