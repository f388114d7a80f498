/*
 * Checks every cell type checkbox, including those hidden for having no cells, then recomputes the
 * next page, since fixed cells may now be selected.
 */
package ui.clearplacement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

class SelectAllListener implements ActionListener {
    final CellTypesPage page;
    SelectAllListener(CellTypesPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        for (ResourceCheckBox btn : page.cellTypeButtons) {
            btn.setSelected(true);
        }
        page.updateNextPage();
    }
    
}
