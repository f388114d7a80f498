package ui.views.assignrouting;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The status line of the assign routing panel: whether the routing can be assigned, with the busy
 * indicator. It is shown only while the panel shows a net.
 */
@SuppressWarnings("serial")
class IpColumn extends JPanel {

    final AssignRoutingPanel owner;

    IpColumn(AssignRoutingPanel owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public boolean isVisible() {
        // Computed on each call: hidden while the panel has no routing context, whatever
        // setVisible last set.
        return super.isVisible() && owner.routingContext != null;
    }
}
