/*
 * Forwards every table model change to the owner's refreshModel.
 */
package ui.panel.selection;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ModelChangeListener implements TableModelListener {
    final CellRenderContext owner;

    ModelChangeListener(CellRenderContext owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        owner.refreshModel();
    }
}
