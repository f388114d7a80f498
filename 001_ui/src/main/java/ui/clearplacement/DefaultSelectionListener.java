/*
 * Resets every cell type checkbox to the hierarchy's default for the device's family, then
 * recomputes which page follows.
 */
package ui.clearplacement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultSelectionListener implements ActionListener {
    final CellTypesPage page;
    DefaultSelectionListener(CellTypesPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        for (CellTypeButton btn : page.cellTypeButtons) {
            int iType = btn.getType();
            // The "Other" button's type, -1, goes through this same isExcluded check.
            boolean selected = !page.hierarchy.isExcluded(page.design.getDevice().getFamily(), iType);
            btn.setSelected(selected);
        }
        page.updateNextPage();
    }
}
