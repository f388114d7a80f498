package ui.views.schematic;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Add IP: shows the IP catalog popup at the point; the canvas's action adds the chosen IP.
 */
class AddIpMenuAction implements ActionListener {
    final BlockEditor owner;
    final Point point;
    final Component component;
    final Runnable action;

    AddIpMenuAction(BlockEditor owner, Point point, Component component, Runnable action) {
        this.owner = owner;
        this.point = point;
        this.component = component;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The point and component were taken when the menu was built, so the popup appears there
        // and not where the item was clicked.
        owner.showIpCatalogPopup(point, component, action);
    }
}
