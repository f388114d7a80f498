/*
 * Action that hands its trigger to the chooser's reset, which reselects "All" in each box and
 * rebuilds the lists.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetFiltersAction extends AbstractAction {
    final FpgaChooser chooser;

    ResetFiltersAction(FpgaChooser fpgaChooser) {
        this.chooser = fpgaChooser;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.chooser.reset();
    }
}
