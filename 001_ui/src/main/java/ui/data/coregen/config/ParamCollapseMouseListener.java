package ui.data.coregen.config;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Expands or collapses the pane of a collapsible group when its title is clicked.
 */
class ParamCollapseMouseListener extends MouseAdapter {
    final ParamCollapsePane owner;

    ParamCollapseMouseListener(ParamCollapsePane owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Clicks on a pane that cannot collapse are ignored; otherwise each click switches the
        // state.
        if (owner._pane.isCollapsible()) {
            owner._pane.collapse(!owner._pane.isCollapsed());
        }
    }
}
