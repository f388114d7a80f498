/*
 * Polls a run session on its timer and, once the process has exited, records the end time and exit
 * code, loads the run summary, may request guidance, and posts a framework event carrying the
 * session.
 */
package ui.runconfig.model;

import java.time.Instant;
import java.util.TimerTask;

import ui.analyzer.config.AppContext2;
import ui.frmwork.event.FrameworkEvent;

class ProcessMonitorTask extends TimerTask {
    final RunSession session;
    ProcessMonitorTask(RunSession session) {
        this.session = session;
    }
    @Override
    public void run() {
        if (!this.session.isAlive()) {
            this.session.endInstant = Instant.now();
            this.session.exitValue = this.session.process.exitValue();
            this.session.loadRunSummary();
            this.session.showGuidanceIfNeeded();
            AppContext2.getTaskBus().post(new FrameworkEvent(509, this.session));
            // Cancelling the timer stops further polling, so these completion steps run once per
            // exit.
            if (this.session.timer != null) {
                this.session.timer.cancel();
                this.session.timer.purge();
                this.session.timer = null;
            }
        }
    }
}
