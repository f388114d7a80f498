package ui.views.analysis.timing.results.paths.items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.utils.swing.content.ContentPanel;

/**
 * The item of a timing result that shows a set of timing paths. It counts its paths: all of them,
 * or only those among the objects selected.
 */
public class PathPanel extends ContentPanel {

    private static final long serialVersionUID = 1L;

    private final List<Object> paths = new ArrayList<>();

    public void addPath(Object path) {
        paths.add(path);
    }

    public List<Object> getPaths() {
        return paths;
    }

    /** The number of the panel's paths among the selected objects; with no selection, all of them. */
    public int countPaths(Collection selectedObjects) {
        // A null or empty selection counts every path.
        if (selectedObjects == null || selectedObjects.isEmpty()) {
            return paths.size();
        }
        int count = 0;
        for (Object path : paths) {
            // Membership is decided by the selection collection's contains. A path added twice is
            // counted twice.
            if (selectedObjects.contains(path)) {
                count++;
            }
        }
        return count;
    }
}
