/*
 * Menu listener that replaces the selection with every object the view's highlight manager maps to
 * the fixed colour, then fires the change.
 */
package ui.actions3;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import ui.data.prefs.DataObject;

/**
 * Selects every object highlighted in the colour.
 */
class SelectHighlightColorAction implements ActionListener {
    final SelectionMenu owner;
    final Color color;

    SelectHighlightColorAction(SelectionMenu owner, Color color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList<Object> matches = new ArrayList<Object>();
        for (Map.Entry<DataObject, Color> entry : owner.projectView.getHighlightManager().getColorMap().entrySet()) {
            if (color.equals(entry.getValue())) {
                matches.add(entry.getKey());
            }
        }
        // Cleared first so the matches replace rather than extend the selection; with no matches
        // the selection ends empty but the change is still fired.
        owner.selectionModel.clearSelection();
        owner.selectionModel.add(matches.iterator(), owner);
        owner.selectionModel.fireChange(owner);
    }
}
