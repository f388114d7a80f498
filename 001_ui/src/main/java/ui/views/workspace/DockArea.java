package ui.views.workspace;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.UserLayouts;
import ui.WorkspaceSettings;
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
        // The layout docks into this panel over the window's root pane; every view of the window
        // uses this one layout.
        this.layout = new DocumentLayout(owner.getParentWindow().getRootPaneContainer(), this);
        // a layout saved under a name goes to the user's folder of layouts, as the Layout menu lists them
        layout.setUsePref(false);
        layout.setLayoutDirectory(UserLayouts.getDirectory().getPath());
        layout.setVersion(WorkspaceSettings.getInstance().getLayoutVersion());
    }

    /**
     * The one layout that all views of the window share, not a layout per view.
     */
    public DocumentLayout getDockingManager() {
        return layout;
    }

    /** The active view of the current project view, or null when the window shows none. */
    public ReportView getController() {
        ProjectView view = owner.getCurrentView();
        // The active frame key is read only when a view is current.
        String active = view != null ? layout.getActiveFrameKey() : null;
        if (active != null) {
            // Only frames in the current view's list match, so a frame of another view gives null;
            // views without a dockable frame are skipped.
            for (ReportView report : view.getViewList()) {
                if (report.getDockableFrame() != null && active.equals(report.getDockableFrame().getKey())) {
                    return report;
                }
            }
        }
        return null;
    }
}
