/*
 * Menu listener that, when the item fires, marks its targets in the fixed colour through the
 * owning menu's project view.
 */
package ui.actions3;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.data.prefs.DataObject;

/**
 * Marks the objects in one of the mark colours.
 */
class MarkColorAction implements ActionListener {
    final SelectionMenu owner;
    final Color color;
    final Collection<DataObject> objects;

    MarkColorAction(SelectionMenu owner, Color color, Collection<DataObject> objects) {
        this.owner = owner;
        this.color = color;
        this.objects = objects;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null objects field makes targetsOf use a copy of the menu's own objects.
        owner.projectView.markObjects(SelectionColorSupport.targetsOf(owner, objects), color);
    }
}
