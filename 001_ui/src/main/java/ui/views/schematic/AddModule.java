package ui.views.schematic;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Design;

/**
 * Add Module: adds a module reference of the project to the design at the point.
 */
class AddModule implements ActionListener {
    final BlockEditor owner;
    final Point point;
    final Design design;

    AddModule(BlockEditor owner, Point point, Design design) {
        this.owner = owner;
        this.point = point;
        this.design = design;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The point was taken when the menu was built.
        owner.addBlockModule(point, design);
    }
}
