package ui.views.workspace.design;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.project.Project2;
import ui.views.DocumentLayout;
import ui.views.ProjectView;
import ui.views.flow.navigator.FlowNavigatorView;
import ui.views.core.simulation.SimulationView;
import ui.views.crossprobe.MessagePanel;
import ui.views.simulation.Document2;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The parts of a project window that its simulation tabs work with: the window, its project, the
 * flow navigator, the toolbars above the views and the simulation tabs themselves, one of which
 * is active.
 */
public abstract class DesignWindow extends PlanAheadBaseTab implements SimulationView {
    public FlowNavigatorView flowNavigator;
    public final ArrayList<Document2> simulationTabs = new ArrayList<>();
    private Document2 activeSimulationTab;

    /** The window-level tab of the window (its project, no design of its own). */
    protected DesignWindow(ProjectWindow parentWindow) {
        // A null window gives the tab no project.
        super(parentWindow, parentWindow != null ? parentWindow.getProject() : null);
    }

    /** The window builds its parts itself (see init), after it is made. */
    @Override
    protected void initializeContent() {
    }

    public abstract ProjectView getActiveView();

    public abstract DocumentLayout getLayoutManager();

    public abstract JComponent getWaveformToolbar();

    public abstract JComponent getLiveModeToolbar();

    public abstract void initWaveformToolbar();

    public abstract void layoutToolbars();

    public abstract void setupWaveformMode();

    /** The simulation that the simulation commands act on, or null. */
    public Document2 getActiveSimulationTab() {
        return activeSimulationTab;
    }

    /** Makes the tab the active simulation; a new tab joins the window's tabs. */
    public void setActiveSimulationTab(Document2 tab) {
        // The contains check keeps a tab in the list only once. A null tab clears the active one
        // without changing the list.
        if (tab != null && !simulationTabs.contains(tab)) {
            simulationTabs.add(tab);
        }
        activeSimulationTab = tab;
    }

    /**
     * The tab stays in the window's tabs; only the active one is cleared.
     */
    public void clearActiveSimulationTab() {
        activeSimulationTab = null;
    }

    /**
     * Closes the simulation tab: its view leaves the window, and the tab opened last before it
     * becomes the active one.
     */
    public void closeSimulationTab(Document2 tab) {
        // The list keeps the order in which tabs were first made active. Take tabs A, B, C with C
        // active: closing C makes B active, while closing B leaves C active.
        simulationTabs.remove(tab);
        if (activeSimulationTab == tab) {
            activeSimulationTab = simulationTabs.isEmpty() ? null : simulationTabs.get(simulationTabs.size() - 1);
        }
        // The active tab is moved before the view closes, so during closeView getDocument never
        // gives the closed tab.
        closeView(tab);
    }

    /** Closes the view: it leaves its stage and the window. */
    public abstract void closeView(ProjectView view);

    /** The document of the simulation that the window's simulation commands act on. */
    @Override
    public Document2 getDocument() {
        // Null when no simulation tab is active.
        return getActiveSimulationTab();
    }

    /** Whether one of the window's simulations is the simulation of the simulator's handle. */
    @Override
    public boolean isActiveAt(long simulationHandle) {
        // Any tab of the window counts, not only the active one; tabs with no simulation are
        // skipped.
        for (Document2 tab : simulationTabs) {
            if (tab.getSimulation() != null && tab.getSimulation().getHandle() == simulationHandle) {
                return true;
            }
        }
        return false;
    }

    // The stages and the state of the window, as its project window's views know them

    /** Whether the window has the stage open (the hardware manager, say). */
    public boolean hasStage(DesignStage stage) {
        // A window with no view context has no stage open.
        DialogOwner views = getViewContext();
        return views != null && views.hasStage(stage);
    }

    /** Whether the window is closing (its views then take no more commands). */
    public boolean isShuttingDown() {
        DialogOwner views = getViewContext();
        return views != null && views.isShuttingDown();
    }

    /** The panel of the window that shows messages to the user, or null. */
    public MessagePanel getMessagePanel() {
        DialogOwner views = getViewContext();
        return views != null ? views.getMessagePanel() : null;
    }
}
