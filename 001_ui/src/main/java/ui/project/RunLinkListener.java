/*
 * Handles a click on the run name in an alert popup. It re-registers itself on the project's
 * SelectionManager as the run listener for the clicked run. It finds the owner project's window
 * and opens the design runs window through its action handler, if that handler can run now. It
 * then passes the event to the wrapped listener, which RunNotifier supplies to hide the popup.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.data.prefs.SelectionManager;
import ui.data.experiment.Run;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.UiActions;

/**
 * The ActionListener for the run name button in run finished notification popup dialog boxes
 */
class RunLinkListener implements ActionListener {

    final Run run;
    final ActionListener listener;
    final RunNotifier owner;

    RunLinkListener(RunNotifier owner, Run run, ActionListener listener) {
        this.owner = owner;
        this.run = run;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent ene) {
        SelectionManager bs = owner.project.getSelectionManager();
        bs.removeRunListener(this);

        bs.addRunListener(run, this);
        ProjectWindow pw = UiActions.getStatusBar();
        // The status bar's window may show another project, so the frame of the owner's project is
        // looked up instead.
        if (!pw.getProjectRef().equals(owner.project)) {
            pw = PlanAhead.getInstance().getFrameForProject(owner.project);
        }
        ActionHandler rwi = pw.getViews().getActionManager().getHandler(CommandId.DESIGN_RUNS_WINDOW);

        if ((rwi != null) && rwi.canRunNow()) {
            rwi.runWithHandling();
        }
        listener.actionPerformed(ene);
    }
}
