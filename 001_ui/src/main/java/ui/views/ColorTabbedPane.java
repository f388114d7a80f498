package ui.views;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Tab pane with tabs at the bottom that remembers each tab's color by its title.
 */
class ColorTabbedPane extends TabbedPane {

    private Map<String, Color> colorByTitle = new HashMap<String, Color>();
    final MarkPanel markPanel;

    public ColorTabbedPane(MarkPanel markPanel, Resource helpRes) {
        super(BOTTOM, helpRes);
        this.markPanel = markPanel;
        addChangeListener(e -> {
            if (getSelectedIndex() >= 0) {
                selectedTabChanged(getSelectedIndex());
            }
        });
    }

    /** Told when a tab is selected, with the index of the tab selected now; nothing here. */
    public void selectedTabChanged(int index) {
    }

    public void addColorTab(String title, Component component, Color c) {
        // A repeated title overwrites the color stored for it.
        colorByTitle.put(title, c);
        super.addTab(title, component);
    }

    public Color getColorForTitle(String title) {
        return colorByTitle.get(title);
    }

    /** The title of the selected tab, or null when no tab is selected. */
    public String getSelectedTitle() {
        int index = getSelectedIndex();
        return index >= 0 ? getTitleAt(index) : null;
    }

    /** Removes every tab and forgets their colors. */
    public void clearTabs() {
        removeAll();
        colorByTitle.clear();
    }
}
