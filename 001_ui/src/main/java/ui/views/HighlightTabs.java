package ui.views;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tabs.TabbedPane;

/**
 * The tabs of the highlight view, at the bottom: one tab for each highlight color, which it
 * remembers by the tab's title. A change of the selected tab is handed to onTabChanged.
 */
abstract class HighlightTabs extends TabbedPane {

    /**
     * Keyed by title, so two tabs with the same title share one color. clearTabs leaves this map
     * as it is.
     */
    private final Map<String, Color> colorByTitle = new HashMap<String, Color>();
    final HighlightPanel panel;

    HighlightTabs(HighlightPanel panel, Resource helpRes) {
        super(BOTTOM, helpRes);
        this.panel = panel;
        addChangeListener(e -> {
            int index = getSelectedIndex();
            // The index is -1 while no tab is selected, for example after the last tab is removed,
            // so onTabChanged only ever gets a real index.
            if (index >= 0) {
                onTabChanged(index);
            }
        });
    }

    /** The tab of the given index was selected. */
    public abstract void onTabChanged(int idx);

    /** Adds a tab for the objects of one color; a repeated title overwrites its color. */
    public void addColoredTab(String title, Component component, Color color) {
        // The color is stored before the tab is added, because adding the first tab can select it
        // and fire the change listener.
        colorByTitle.put(title, color);
        addTab(title, component);
    }

    /** The title of the selected tab, or null when no tab is selected. */
    public String getSelectedTabTitle() {
        int index = getSelectedIndex();
        return index >= 0 ? getTitleAt(index) : null;
    }

    /** The color of the tab with the title, or null. */
    public Color getTabColor(String title) {
        return title != null ? colorByTitle.get(title) : null;
    }

    /**
     * Removes the tabs only. Their colors stay until clearTabColors.
     */
    public void clearTabs() {
        removeAll();
    }

    public void clearTabColors() {
        colorByTitle.clear();
    }
}
