package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Run once by the tab's bring-to-front timer: a window raised while another program holds the
 * focus may fall back behind it, so it is raised and focused a second time once the window system
 * has settled.
 */
class BringToFrontAction implements ActionListener {
    final PlanAheadBaseTab owner;

    final ProjectWindow frame;

    BringToFrontAction(PlanAheadBaseTab owner, ProjectWindow frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Raised before focus is asked, so the window that gets focus is also the one on top.
        frame.toFront();
        frame.requestFocus();
    }
}
