/*
 * Redoes the last undone change of the view's docking layout through the layout's undo manager;
 * the action is enabled only when the view has a layout and that manager can redo.
 */
package ui.views.commands;

import com.jidesoft.docking.DockingManager;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Handles redoing the last layout change.
 */
public class RedoLayoutAction extends ActionHandler {

  /** The view that the handler works on: the handler's m_view. */
  private final ContentView view = getView();

    public RedoLayoutAction(ContentView dialog) {
        super(dialog);
    }

    @Override
    public boolean canRunSelf() {
        DockingManager layout = view.getLayout();
        return layout != null && layout.getUndoManager().canRedo();
    }

    @Override
    protected void run() {

        DockingManager layout = view.getLayout();
        // Both flags are switched off on the layout before redo and stay off afterwards.
        layout.setUseFrameBounds(false);
        layout.setUseFrameState(false);
        layout.redo();
    }

    @Override
    public String getHandlerName() {
        return "RedoLayout";
    }
}
