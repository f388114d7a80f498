package ui.views.schematic;

import java.awt.Window;

import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.data.Design;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.AppEnvironment;

/**
 * The view of a block design while the user works in it: besides the design view, what the panels
 * of the session ask for (the window, whether it has the focus, the hierarchy of the design, the
 * main design view for the shared settings).
 */
public class SessionContext extends DesignContext {

    /**
     * Never null: the constructor starts it at this view, and setMainContext turns null back into
     * this view.
     */
    private DesignContext mainContext;

    public SessionContext(ProjectWindow window, Project2 project, Project parent, Design design) {
        super(window, project, parent, design);
        this.mainContext = this;
    }

    /** The design view whose settings the session shares (itself unless set). */
    public DesignContext getMainContext() {
        return mainContext;
    }

    public void setMainContext(DesignContext mainContext) {
        // Null resets to the session itself, so getMainContext never returns null.
        this.mainContext = mainContext == null ? this : mainContext;
    }

    /** Whether the design can only be looked at. */
    public boolean isReadOnly() {
        // The view is read-only whenever the application runs read-only, even if the design itself
        // is editable.
        return AppEnvironment.isReadOnly() || !isEditable();
    }

    /** Whether connections may be removed now. */
    public boolean canDisconnect() {
        return canModify();
    }

    /** The window that holds the view. */
    public Window getWindow() {
        // Null when the view has no project window, or when that window is not inside a window.
        return getProjectWindow() == null ? null : SwingUtilities.getWindowAncestor(getProjectWindow());
    }

    /** Whether the window of the view has the focus. */
    public boolean isWindowFocused() {
        Window w = getWindow();
        // A view with no window counts as not focused.
        return w != null && w.isFocused();
    }

    /** The design, as the model of its hierarchy for the trees. */
    public Design getHierarchyModel() {
        return getRsbDesign();
    }

    /** The selection that the trees of the session select into. */
    public ui.data.prefs.CellSelection getSelectionContext() {
        return getSelection();
    }

    /** The view whose design holds the board model (the board parts and their pins): the session itself. */
    public SessionContext getBoardModelHolder() {
        return this;
    }

    /** The handler of the command in this view. */
    public ActionHandler getCommand(ActionKey key) {
        return getActionHandler(key);
    }
}
