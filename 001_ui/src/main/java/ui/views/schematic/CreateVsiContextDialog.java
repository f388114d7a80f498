package ui.views.schematic;

import ui.ProjectWindow;

/**
 * The Create Context dialog opened from the host design's view: a new hardware or software
 * context of the design.
 */
public class CreateVsiContextDialog extends CreateContextDialog {
    private static final long serialVersionUID = 1L;

    public CreateVsiContextDialog(ProjectWindow parent, DesignContext host) {
        // The cast holds because every view of a block design is made as a SessionContext.
        super(parent, (SessionContext) host);
    }
}
