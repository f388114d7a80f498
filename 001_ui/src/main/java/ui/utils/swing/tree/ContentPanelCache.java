package ui.utils.swing.tree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.utils.swing.content.ContentPanel;

/**
 * The section panels of a TreeViewBase, by section name, in the order they were registered.
 */
public class ContentPanelCache {

    private final Map<String, ContentPanel> panels = new LinkedHashMap<String, ContentPanel>();

    /**
     * A panel registered under a name already taken replaces the earlier one.
     */
    public void register(ContentPanel panel) {
        // Panels are keyed by section name. A replacement keeps the first panel's place in the
        // order, and the replaced panel is not cleaned up.
        panels.put(panel.getSectionName(), panel);
    }

    public ContentPanel get(String sectionName) {
        return panels.get(sectionName);
    }

    public List<ContentPanel> getPanels() {
        // A copy, so changes to the list leave the cache as it was.
        return new ArrayList<ContentPanel>(panels.values());
    }

    public boolean isEmpty() {
        return panels.isEmpty();
    }

    /**
     * Cleans up every panel and forgets them.
     */
    public void cleanup() {
        for (ContentPanel panel : panels.values()) {
            panel.cleanup();
        }
        panels.clear();
    }
}
