package ui.project;

import ui.data.common.NativeObject;

/**
 * The state of a project source file since the project was last saved, read from the native file
 * manager: modified, added, removed or moved. reset clears it once the project has saved.
 */
public class SourceStatus extends NativeObject {

    public SourceStatus(long handle) {
        super(handle);
    }

    /**
     * Every is* method reads the native state anew, so a reset shows on the next read.
     */
    public boolean isModified() {
        return projecti.SourceStatus_isModified(getHandle());
    }

    public boolean isAdded() {
        return projecti.SourceStatus_isAdded(getHandle());
    }

    public boolean isRemoved() {
        return projecti.SourceStatus_isRemoved(getHandle());
    }

    public boolean isMoved() {
        return projecti.SourceStatus_isMoved(getHandle());
    }

    /**
     * Acts on the native state that later reads of this handle see.
     */
    public void reset() {
        projecti.SourceStatus_reset(getHandle());
    }
}
