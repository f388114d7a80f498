package ui.views.workspace;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.views.DocumentLayout;
import ui.views.ProjectView;
import ui.views.ReportView;

/**
 * The centre of a project window: the panel that the window's docking manager docks the views of
 * the current project view into. All views of the window share its one layout, so switching the
 * current view swaps the frames that it shows.
 */
public class DockArea extends JPanel {
    private final DialogOwner owner;
    private final DocumentLayout layout;

    DockArea(DialogOwner owner) {
        super(new BorderLayout());
        this.owner = owner;
        this.layout = new DocumentLayout(owner.getParentWindow().getRootPaneContainer(), this);
    }

    public DocumentLayout getDockingManager() {
        return layout;
    }

    /** The active view of the current project view, or null when the window shows none. */
    public ReportView getController() {
        ProjectView view = owner.getCurrentView();
        return view != null ? view.getController() : null;
    }
}
