/*
 * Fired by RunNotifier's notifyTimer to offer reloading results. When AppEnvironment.isGuiReady()
 * returns false, it gathers child projects with unreloaded elaboration results. It adds synthesis
 * results once the current synthesis run is done. If any were found, it shows ReloadDesignDialog
 * with the pending alerts. It then stops the timer and clears the alerts.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.PlanAhead;
import ui.utils.AppEnvironment;

class ResultsDialogListener implements ActionListener {

    final RunNotifier owner;

    ResultsDialogListener(RunNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ene) {
        if (!AppEnvironment.isGuiReady()) {
            ArrayList<Project> display = owner.collectResults(DisplayType.ELAB_RESULTS);
            if ((owner.project.getCurrentSynthesisRun() != null) && owner.project.getCurrentSynthesisRun().isDone()) {
                display.addAll(owner.collectResults(DisplayType.SYNTH_RESULTS));
            }

            if (display.size() > 0) {
                ui.project.dialogs.ReloadDesignDialog rdd =
                    new ui.project.dialogs.ReloadDesignDialog(PlanAhead.getInstance().getFrameForProject(owner.project).getViews(),
                                                             owner.project, owner.pendingAlerts, display);
                rdd.showDialog();
            }

            // The timer is stopped and the alerts cleared even when no dialog was shown, so the
            // same alerts are not offered on a later tick.
            owner.notifyTimer.stop();
            owner.pendingAlerts.clear();
        }
    }
}
