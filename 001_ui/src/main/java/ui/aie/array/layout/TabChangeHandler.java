package ui.aie.array.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.tabs.TabbedPane;

/**
 * The expand and collapse buttons beside the tabs of the array options work on the layer tree,
 * so they show only while the Layers tab (the first) is selected.
 */
class TabChangeHandler implements ChangeListener {

    final ArrayOptionsPanel owner;

    TabChangeHandler(ArrayOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // An event from anything but a TabbedPane counts as the Layers tab shown. Index 0 must
        // stay the Layers tab.
        boolean layersShown = !(e.getSource() instanceof TabbedPane) || ((TabbedPane) e.getSource()).getSelectedIndex() == 0;
        // Either button may be missing; each is handled on its own.
        if (owner.expandButton != null) {
            owner.expandButton.setVisible(layersShown);
        }
        if (owner.collapseButton != null) {
            owner.collapseButton.setVisible(layersShown);
        }
    }
}
