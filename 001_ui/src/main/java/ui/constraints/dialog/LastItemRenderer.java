/*
 * Wrapper renderer whose isLastItem test is true for the value at index getItemCount() - 2 of its
 * ConstraintSetComboBox. With five items that is index 3.
 */
package ui.constraints.dialog;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combo.ListRendererWrapper;

class LastItemRenderer extends ListRendererWrapper {

    final ConstraintSetComboBox owner;

    LastItemRenderer(ConstraintSetComboBox owner, ListCellRenderer renderer) {
        super(renderer);
        this.owner = owner;
    }

    @Override
    protected boolean isLastItem(JList list, Object value, int index) {

        return owner.getItemAt(owner.getItemCount() - 2).equals(value);
    }
}
