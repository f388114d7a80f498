/*
 * Recomputes the Unplace Cells page's next page whenever one of its radio options is chosen,
 * because that changes the set of cells.
 */
package ui.clearplacement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnplaceCellsListener implements ActionListener {
    final UnplaceCellsPage page;
    UnplaceCellsListener(UnplaceCellsPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        page.updateNextPage();
    }
    
}
