package app.aie.buffer.tree;

import ui.utils.swing.toolbar.Toolbar;

/**
 * What a table of the AI Engine buffers is shown in: the container of the report tab with the
 * design, whether the report is one of the array, and how the rows are grouped (by the hierarchy
 * of the graph, by cell, or by port), which the user chooses in a "group by" menu.
 */
public interface ViewContext {

    /** The container of the report tab whose design the table shows; null when there is none. */
    BufferTableContainer getContainer();

    /** Whether the report is one of the AI Engine array (else of the graph). */
    boolean isArrayView();

    /** Adds the "group by" choices to the toolbar; the task runs when the choice changes. */
    void addGroupByMenu(Toolbar toolbar, String preferencesKey, Runnable reloadTask);

    /** Whether the rows of the preference are grouped by the hierarchy of the graph. */
    boolean isHierarchyOn(String preferencesKey);

    /** Whether the rows of the preference are grouped by cell (tile or partition). */
    boolean isCellOn(String preferencesKey);

    /** Whether the rows of the preference are listed by port, without groups. */
    boolean isPortOn(String preferencesKey);
}
