/*
 * Holds every plot of the current scan but keeps at most one of them as its child, which fills the
 * centre of a BorderLayout. refresh rebuilds the plot list from the view's scan, reusing plots
 * whose key is still listed, and then shows the first one. showComponent swaps the single child
 * for the plot with a given key. The plain add and remove methods are overridden to do nothing, so
 * both swap paths call the super versions directly. The plot list and the child set are separate
 * state: a plot can be in the list without being added, and getVisibleComponent finds the one that
 * is on screen.
 */
package ui.views.sioscan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import ui.views.hardware.sioscan.plots.HeatMapPlot;
import ui.views.hardware.sioscan.plots.ScanDataPlot;
import ui.views.hardware.sioscan.plots.ScanPlot;

class PlotPanelHolder extends JPanel {
    /**
     * Every plot built for the current scan, in plot-type order; the first is shown after refresh.
     * Each entry is both a Component and a ScanPlot.
     */
    private List components = new ArrayList();
    private static final boolean $assertionsOff = !SioScanPlotsView.class.desiredAssertionStatus();
    final SioScanPlotsView view;

    public PlotPanelHolder(SioScanPlotsView view) {
        super(new BorderLayout());
        this.view = view;
        // When the panel has no popup menu of its own, it uses its parent's.
        setInheritsPopupMenu(true);
    }

    public void showComponent(String key) {
        if (!$assertionsOff && getComponentCount() > 1) {
            throw new AssertionError();
        }
        // Null when no plot is on screen, as right after refresh clears the children. A key that
        // matches no plot gives a null newComponent, so the key should come from the current plot
        // types.
        Component oldComponent = getVisibleComponent();
        Component newComponent = (Component) getComponentsByKey().get(key);
        if (oldComponent == null ? newComponent != null : !oldComponent.equals(newComponent)) {
            if (oldComponent != null) {
                // Only index 0 can exist, since at most one child is kept; super is needed because
                // this class's own remove does nothing.
                super.remove(0);
            }
            super.addImpl(newComponent, (Object) null, -1);
            // revalidate and repaint make the layout pick up the new child at once.
            revalidate();
            repaint();
        }
    }

    /**
     * Returns the first listed plot whose isShowing is true. That needs the plot to be the added
     * child and the panel itself to be on screen, so a hidden view yields null and the callers'
     * actions do nothing.
     */
    public Component getVisibleComponent() {
        Iterator it = this.components.iterator();
        while (it.hasNext()) {
            Component c = (Component) it.next();
            if (c.isShowing()) {
                return c;
            }
        }
        return null;
    }

    /**
     * Builds a new map on each call, keyed by ScanPlot.getKey; if two plots share a key, the later
     * one in the list wins.
     */
    public Map getComponentsByKey() {
        Map<String, Component> map = new HashMap<>();
        Iterator it = this.components.iterator();
        while (it.hasNext()) {
            Component component = (Component) it.next();
            map.put(((ScanPlot) component).getKey(), component);
        }
        return map;
    }

    public void refresh() {
        Map original = getComponentsByKey();
        List keys = this.view.getScan() != null ? this.view.getScan().getPlotTypes() : Collections.emptyList();
        // Every old plot is detached first; the ones kept are attached again below and the rest
        // are dropped.
        for (Component component : (Collection<Component>) original.values()) {
            ((ScanPlot) component).detach(this.view);
        }
        super.removeAll();
        this.components.clear();
        // Example: with old keys A and B and new keys B and C, B is reused and updated, C is built
        // fresh, and A stays detached and out of the list. With no scan the key list is empty and
        // the panel stays blank.
        for (String key : (List<String>) keys) {
            Component plot = (Component) original.get(key);
            if (plot == null) {
                // The heat map plot is built from the frame and the view; every other key becomes
                // a data plot over the scan for that key.
                if (key == "Heat map") {
                    plot = new HeatMapPlot(this.view.frame, this.view);
                } else {
                    plot = new ScanDataPlot(this.view.getScan(), key);
                }
            } else {
                ((ScanPlot) plot).update();
            }
            this.components.add(plot);
            ((ScanPlot) plot).attach(this.view);
        }
        if (!this.components.isEmpty()) {
            // No child is showing at this point, so showComponent sees a null old component and
            // adds the first plot.
            showComponent(((ScanPlot) this.components.get(0)).getKey());
        }
    }

    // Children are only swapped through showComponent and refresh
    @Override
    public void remove(int index) {
    }

    @Override
    public void removeAll() {
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
    }
}
