package ui;

import ui.project.Project;
import ui.project.Project2;

/**
 * The Tcl console of the GUI: the command handler of the projects (whose object menus take the
 * console as one). Besides what every console does, it keeps which project a group of undoable
 * commands changes, so the group is undone in the views of that project.
 */
public class GuiConsole extends ProjectCommandHandler
{
    /** The project whose design the open undo group changes; null when no group is open. */
    private Project2 undoProject;

    /** The project of the open undo group as the views hold it. */
    private Project undoView;

    public GuiConsole()
    {
        super();
    }

    /** Starts a group of commands that undo together, in the given project. */
    public void beginUndoGroup(Project2 project, Project view)
    {
        // A second call before endUndoGroup replaces the recorded projects.
        this.undoProject = project;
        this.undoView = view;
        beginUndoGroup();
    }

    @Override
    public void endUndoGroup()
    {
        // The base group closes first and the projects are cleared only after, so code run while
        // it closes still sees them.
        super.endUndoGroup();
        undoProject = null;
        undoView = null;
    }

    /** The project that the open undo group changes, or null. */
    public Project2 getUndoProject()
    {
        return undoProject;
    }

    public Project getUndoView()
    {
        return undoView;
    }
}
