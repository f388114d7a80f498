package ui.views.commands;

import com.jidesoft.docking.DockingManager;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

public class UndoLayoutAction extends ActionHandler {

  /** The view that the handler works on: the handler's m_view. */
  private final ContentView view = getView();
    /**
     * Creates the <code>UndoLayoutAction</code> to be fired from a menu item or toolbar button.
     * 
     * @param cv
     *            the associated <code>ContentView</code>
     */
    public UndoLayoutAction(ContentView cv) {
        super(cv);
    }

    /**
     * Returns whether there is a prior layout configuration to which one may undo.
     * 
     * @return <code>true</code> if there is a layout operation that may be undone
     * 
     * @see ui.frmwork.ActionHandler#canRun()
     * 
     */
    @Override
    public boolean canRun() {
        // Needs a docking layout whose undo manager has something to undo.
        return (view.getLayout() != null && view.getLayout().getUndoManager().canUndo());
    }

    @Override
    protected void run() {
        // Undo without restoring frame bounds and state; undo a second step when one is available.
        DockingManager dockManager = view.getLayout();
        // These settings stay off after the undo, since nothing here turns them back on.
        dockManager.setUseFrameBounds(false);
        dockManager.setUseFrameState(false);
        dockManager.undo();
        // The second step is taken only when another undo remains, so a single recorded step is
        // still undone once.
        if (dockManager.getUndoManager().canUndo()) {
            dockManager.undo();
        }
    }

    /**
     * Returns the name of this action.
     * 
     * @return the name of this action
     * 
     * @see ui.frmwork.ActionHandler#getId()
     */
    @Override
    public String getId() {
        return "UndoLayout";
    }
}
