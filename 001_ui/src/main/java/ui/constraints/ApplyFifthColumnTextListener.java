/*
 * Writes the text of the clicked menu item into model column 5 of each checked row of the owning
 * constraint table. The event source is cast to MenuItem, so this listener must only be registered
 * on such items.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;
import ui.data.timing.model.constraints.types.PortConstraint;

class ApplyFifthColumnTextListener implements ActionListener {
    final ConstraintTablePanel owner; // instantiator

    ApplyFifthColumnTextListener(ConstraintTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MenuItem menuItem = (MenuItem) e.getSource();
        ConstraintTableModel model = owner.getDelayModel();
        int model_column = owner.isFilterable() ? 5 : 5;
        // The model column number is turned into the table model's column index before any row is
        // written.
        int column = model.getColumnIndex(model_column);
        String text = menuItem.getText();
        // Each checked constraint is mapped back to its row index so that the model's setValueAt
        // can address it.
        for (PortConstraint constraint : owner.getCheckedRows(false))
            model.setValueAt(text, Integer.valueOf(owner.getRowIndex(constraint)), column);
    }
}
