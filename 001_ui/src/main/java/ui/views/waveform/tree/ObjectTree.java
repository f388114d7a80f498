package ui.views.waveform.tree;

import java.util.Collection;

import ui.data.prefs.DataObject;

/**
 * The tree of the wave objects of a waveform view, beside its waveforms: the names of the shown
 * objects, grouped as the configuration groups them.
 */
public interface ObjectTree {

    void expandAll();

    void collapseAll();

    /** Fits the width of the tree to its names. */
    void autoAdjust();

    /** The design objects of the selected rows. */
    Collection<DataObject> getSelectedItems();

    /** True while the tree is being rebuilt from the executive. */
    boolean isBusy();

    void repaint();
}
