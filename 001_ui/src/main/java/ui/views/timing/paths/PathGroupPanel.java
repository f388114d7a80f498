/*
 * Totals the visible paths in a timing results view. It walks the child components of itemsPanel
 * and adds up each visible PathPanel's own count for the given selection. Hidden panels and any
 * other component types add nothing.
 */
package ui.views.timing.paths;

import java.awt.Component;
import java.util.Collection;

import ui.utils.swing.content.ContentPanel;
import ui.views.analysis.ViewPanel;
import ui.views.analysis.timing.results.TimingPanel;
import ui.views.analysis.timing.results.paths.items.PathPanel;

public class PathGroupPanel extends ViewPanel {

    public PathGroupPanel(TimingPanel panel) {
        super(panel);
    }

    /** returns the number of paths contained in the PathGroupPanel */
    public int countPaths(Collection selectedObjects) {

        int numpaths = 0;
        int numComponents = itemsPanel.getComponentCount();
        for (int i = 0; i < numComponents; i++) {
            Component jp = itemsPanel.getComponent(i);

            if (jp instanceof ContentPanel) {
                ContentPanel rp = (ContentPanel) jp;
                // Only visible PathPanels count, so paths that are filtered out or collapsed away
                // are left out of the total.
                if ((rp instanceof PathPanel) && (rp.isVisible())) {
                    // add the number of paths contained in PathPanel
                    numpaths = numpaths + ((PathPanel) rp).countPaths(selectedObjects);
                }
            }
        }
        return numpaths;
    }

}
