/*
 * Action listener that selects everything in its CellRenderContext owner when fired.
 */
package ui.panel.selection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction implements ActionListener {
    final CellRenderContext owner;

    SelectAllAction(CellRenderContext owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectAll();
    }
}
