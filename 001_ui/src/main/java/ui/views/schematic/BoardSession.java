package ui.views.schematic;

import ui.ProjectWindow;
import ui.data.Design;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.AppEnvironment;

/**
 * The session of a block design whose board parts are connected through the board tree: its
 * board connections can be edited while the design can change (a design of a project without a
 * board stays editable; it has no board tree).
 */
public class BoardSession extends SessionContext {

    public BoardSession(ProjectWindow window, Project2 project, Project parent, Design design) {
        super(window, project, parent, design);
    }

    /** Whether the board connections can be edited. */
    @Override
    public boolean isEditable() {
        // Both must allow it: an editable session still cannot be edited while the application is
        // read-only.
        return super.isEditable() && !AppEnvironment.isReadOnly();
    }
}
