package ui.views.schematic;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Search: asks for a name (with '*' and '?' as wildcards) and selects the objects of the canvas
 * whose names match.
 */
class SearchAction implements ActionListener {
    final BlockEditor owner;
    final Point point;
    final Component component;

    SearchAction(BlockEditor owner, Point point, Component component) {
        this.owner = owner;
        this.point = point;
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String text = JOptionPane.showInputDialog(component, "Name to search for:", "Search", JOptionPane.PLAIN_MESSAGE);
        // The dialog returns null when cancelled. Blank input is dropped so search never gets an
        // empty pattern, and outer spaces are trimmed before matching.
        if (text != null && !text.trim().isEmpty()) {
            owner.canvas.search(text.trim());
        }
    }
}
