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
    }

    public void addColorTab(String title, Component component, Color c) {
        // A repeated title overwrites the color stored for it.
        colorByTitle.put(title, c);
        super.addTab(title, component);
    }

    public Color getColorForTitle(String title) {
        return colorByTitle.get(title);
    }
}
