/*
 * Handles the Find button: the view is reset at once, and a clock-domain refresh task is queued on
 * the event thread. The task is not started when no project is open or no design is loaded.
 */
package ui.chipscope.debugnets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.boards.widgets.TaskRunner;

class FindActionListener implements ActionListener {
    final ClockDomainView panel;

    FindActionListener(ClockDomainView panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.panel.resetView();
        // The check runs inside invokeLater, so the project state is read after the reset has been
        // processed.
        SwingUtilities.invokeLater(() -> {
            if (!FindActionListener.this.panel.session.isProjectOpen() || !FindActionListener.this.panel.session.isDesignLoaded()) {
                return;
            }

            TaskRunner.run(new RefreshClockDomainsTask(FindActionListener.this.panel.session));
        });
    }
}
