package ui.views.schematic;

import ui.ProjectWindow;
import ui.data.Design;
import ui.project.Project;
import ui.project.Project2;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The session of a block design whose properties pages list the pins and interfaces of its nets;
 * for a board project, its Board window (the board tree) shows the board and connects its
 * interfaces.
 */
public class SchematicSession extends BoardSession {

    public SchematicSession(ProjectWindow window, Project2 project, Project parent, Design design) {
        super(window, project, parent, design);
    }

    /** Besides the views of every block design, the Board window of a board project. */
    @Override
    protected void createViews() {
        // The base views are created first; the Board window is then added only for a project that
        // has a board.
        super.createViews();
        // There is no Board window when there is no project, or when the project has no board.
        if (getProject() != null && getProject().getBoard() != null) {
            ReportView boardWindow = new ReportView(ViewType.SYSTEMBOARDINTERFACETREE, this) {};
            // The window's content is the board tree of this session.
            boardWindow.add(new BoardTreePanel(this));
            addView(ViewType.SYSTEMBOARDINTERFACETREE, boardWindow);
        }
    }
}
