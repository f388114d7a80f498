/*
 * Menu listener that hands its owner, objects and colour to SelectionColorSupport.highlight when
 * the item fires.
 */
package ui.actions3;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.data.prefs.DataObject;

/**
 * Highlights the objects in one colour of the cycle.
 */
class HighlightColorAction implements ActionListener {
    final SelectionMenu owner;
    final Color color;
    /**
     * May be null, in which case the targets are the objects the owning menu was opened on.
     */
    final Collection<DataObject> objects;

    HighlightColorAction(SelectionMenu owner, Color color, Collection<DataObject> objects) {
        this.owner = owner;
        this.color = color;
        this.objects = objects;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SelectionColorSupport.highlight(owner, objects, color);
    }
}
