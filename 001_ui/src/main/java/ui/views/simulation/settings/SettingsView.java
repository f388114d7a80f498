package ui.views.simulation.settings;

import ui.views.ProjectView;

/**
 * What shows the signals of a simulation in its wave window: the simulation's view (its document)
 * opens the wave of a signal named at a line of a source.
 */
public interface SettingsView {

    /** The view (tab) of the simulation. */
    ProjectView getDocument();

    /** Shows the wave of the named signal of the source line; with focus set, it takes the focus. */
    void openAt(String name, int line, boolean focus);

    /** Whether the named signal of the source line can be shown. */
    boolean canOpenAt(String name, int line, boolean focus);
}
