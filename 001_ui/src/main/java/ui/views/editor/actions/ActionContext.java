package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import ui.DockableMainPanel;
import ui.PlanAheadBaseTab;
import ui.views.ContentView;

/**
 * The context that an editor action runs in: the view that owns the code editor that fired the
 * event, and the main window of that view.
 */
final class ActionContext {

    private final ContentView view;

    private ActionContext(ContentView view) {
        this.view = view;
    }

    /** The context of the editor that fired the event; its view is null without an editor. */
    static ActionContext getHost(ActionEvent event) {
        Object source = CodeEditorBase.getCodeEditor(event);
        // An event that did not come from a CodeEditorBase gives a context with a null view.
        ContentView owner = source instanceof CodeEditorBase ? ((CodeEditorBase) source).getOwnerView() : null;
        return new ActionContext(owner);
    }

    /** The view that owns the editor; null without an editor. */
    ContentView getView() {
        return view;
    }

    /** The main window of the view: the project window for a project view; null without a view. */
    DockableMainPanel getWindow() {
        // A PlanAheadBaseTab is asked for its parent window; any other view is asked for its
        // application.
        if (view instanceof PlanAheadBaseTab) {
            return ((PlanAheadBaseTab) view).getParentWindow();
        }
        return view != null ? view.getApplication() : null;
    }
}
