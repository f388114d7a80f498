/*
 * Unchecks every cell type checkbox, hidden ones included, then recomputes the next page, which
 * becomes Summary unless fixed ports exist.
 */
package ui.clearplacement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class SelectNoneListener implements ActionListener {
    final CellTypesPage page;
    SelectNoneListener(CellTypesPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        for (ResourceCheckBox btn : page.cellTypeButtons) {
            btn.setSelected(false);
        }
        page.updateNextPage();
    }
    
}
