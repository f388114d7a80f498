/*
 * Scrollable panel that holds the navigator tree outside Synthetica. It tracks the viewport width,
 * so the tree fills the visible width without horizontal scrolling.
 */
package ui.views.flow.navigator;

import ui.utils.swing.panels.ScrollablePanel;

class TrackingScrollPanel extends ScrollablePanel {
    final FlowNavigatorPanel panel;

    TrackingScrollPanel(FlowNavigatorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        // always as wide as the viewport
        return true;
    }
}
