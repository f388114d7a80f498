/*
 * Closes a report from a timer. Each timerActionPerformed call queues the owning ReportBase's
 * close onto the Swing event dispatch thread, so the view is removed there.
 */
package app.waveform;

import javax.swing.SwingUtilities;

import ui.utils.AnimationTimer;

class CloseReportTimer extends AnimationTimer {
    final ReportBase owner;

    CloseReportTimer(ReportBase t_owner, int t_interval, boolean t_useTimer, boolean multiThreaded, String name) {
        super(t_interval, t_useTimer, multiThreaded, name);
        owner = t_owner;
    }

    @Override
    public void timerActionPerformed() {
        SwingUtilities.invokeLater(owner::close);
    }
}
