/*
 * Close action for the results frame that runs the standard close, then empties the view's tabs
 * through onPanelHidden.
 */
package ui.views.ssn;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

class SsnViewCloseAction extends DockableFrame.CloseAction {
    final SsnResultsView outer;

    SsnViewCloseAction(SsnResultsView outer, DockableFrame df) {
        df.super();
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        outer.onPanelHidden();
    };
}
