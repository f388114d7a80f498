package ui.views.layout;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;

import ui.views.DocumentLayout;
import ui.views.hardware.dashboard.Dashboard;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.tabs.ViewManager;

/**
 * The docking layout of the hardware manager: besides the frames of its views, it holds the
 * frames of the hardware dashboards that the window's view manager makes, and saves those
 * dashboards for the next session.
 */
public class HardwareLayout extends DocumentLayout {

    private final ViewManager viewManager;

    public HardwareLayout(RootPaneContainer rootContainer, Container containerPane, ViewManager viewManager) {
        super(rootContainer, containerPane);
        this.viewManager = viewManager;
    }

    /** The dashboards of the window, in the order made. */
    public Collection<Dashboard> getDashboards() {
        // Without a view manager this gives a new, empty list.
        return viewManager != null ? viewManager.getDashboards() : new ArrayList<Dashboard>();
    }

    /**
     * Saves the titles and cores of the dashboards for the next session.
     *
     * @param confirm  asks first, and saves only when the user agrees
     */
    public void saveDashboards(boolean confirm) {
        if (confirm) {
            // The dialog is parented to the window's content pane, so it shows over the hardware
            // manager's window.
            int answer = JOptionPane.showConfirmDialog(getRootPaneContainer().getContentPane(),
                "Save the hardware dashboards for the next session?", "Save Dashboards", JOptionPane.YES_NO_OPTION);
            // Answering No and closing the dialog (CLOSED_OPTION) both skip the save.
            if (answer != JOptionPane.YES_OPTION) {
                return;
            }
        }
        DashboardInfo.saveAll(getDashboards());
    }
}
