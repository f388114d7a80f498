package ui.project;

import ui.data.design.ConstraintSet;
import ui.data.design.DesignScope;
import ui.data.design.FileMgr;

/**
 * The design scopes of a project: the file manager of the project keeps one scope for each of its
 * sets (the names of the design that the sources of the set see), and the project builds with its
 * active constraint set.
 */
public class ProjectScopes {

    private final Project2 project;

    ProjectScopes(Project2 project) {
        this.project = project;
    }

    /** The constraint set that the project builds with. */
    public ConstraintSet getActiveConstraints() {
        return project.getActiveConstraintSet();
    }

    /** The scope of the set, when the set is one of the project's; null otherwise. */
    public DesignScope findScope(ConstraintSet set) {
        FileMgr fileMgr = project.getDesignMgr();
        // No file manager (a project in memory) or no set gives no scope.
        if (fileMgr == null || set == null) {
            return null;
        }
        DesignScope scope = fileMgr.getScope(set);
        // Returned only when this project's file manager owns the scope; any other scope gives
        // null.
        return fileMgr.ownsScope(scope) ? scope : null;
    }
}
