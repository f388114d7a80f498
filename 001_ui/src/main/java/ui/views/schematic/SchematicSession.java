package ui.views.schematic;

import ui.ProjectWindow;
import ui.data.Design;
import ui.project.Project;
import ui.project.Project2;

/**
 * The session of a block design whose properties pages list the pins and interfaces of its nets.
 */
public class SchematicSession extends SessionContext {

    public SchematicSession(ProjectWindow window, Project2 project, Project parent, Design design) {
        super(window, project, parent, design);
    }
}
