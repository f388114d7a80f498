/*
 * Wraps another list renderer and marks a row when its index is one of the combo's
 * selectedIndices, the ends of the view-layout and stored-layout groups.
 */
package ui;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combo.ListRendererWrapper;

/** Marks the items that end each group of layouts */
class SelectedLayoutRenderer extends ListRendererWrapper {

    final LayoutComboBox owner;

    SelectedLayoutRenderer(LayoutComboBox owner, ListCellRenderer renderer) {
        super(renderer);
        this.owner = owner;
    }

    @Override
    protected boolean isMarked(JList list, Object value, int index) {
        // Swing renders the closed combo's display with index -1, the same value init stores when
        // the view has no layout keys.
        return owner.selectedIndices.contains(index);
    }
}
