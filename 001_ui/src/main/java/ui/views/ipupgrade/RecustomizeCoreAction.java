package ui.views.ipupgrade;

import ui.boards.widgets.TaskRunner;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.flow.ip.ReCustomizeFlow;

/**
 * Implements the recustomize IP command: opens the customization of the selected core instance
 * (or of the core instance of the selected IP source) again, with its current settings.
 */
public class RecustomizeCoreAction extends ProjectCommand {

    public RecustomizeCoreAction(ProjectView view) {
        super(view);
    }

    /**
     * The first selected core instance, or the core instance of the first selected IP source that
     * has one; null when none is selected.
     */
    private CoreInstance getCoreInstance() {
        for (DataObject o : view.getSelection().getObjects()) {
            if (o instanceof CoreInstance) {
                return (CoreInstance) o;
            }
            if (o instanceof BlockDesign) {
                CoreInstance ci = project.getIPMgr().findInstance((BlockDesign) o);
                if (ci != null) {
                    return ci;
                }
            }
        }
        return null;
    }

    @Override
    public boolean canRun() {
        // The command needs an open project with an IP repository and a selected core instance.
        return project != null && project.hasIpRepo() && getCoreInstance() != null;
    }

    @Override
    public void run() {
        // A read-only project stops the command before the selection is read.
        if (!view.checkReadOnlyProject()) {
            return;
        }
        CoreInstance instance = getCoreInstance();
        // The selection is read again because it may have changed since canRun.
        if (instance == null) {
            return;
        }
        ReCustomizeFlow flow = new ReCustomizeFlow(view, IpCoreRef.fromName(instance.getRefName()), null, instance, false);
        TaskRunner runner = new TaskRunner(view.getOwnerWindow(), flow);
        // The flow is both the task and the runner's listener, so it hears the events of its own
        // run.
        runner.setListener(flow);
        runner.startTask();
    }

    /** Recustomizes the core instance that the IP gui mode selected. */
    public void startGuiMode() {
        runWithHandling();
    }

    @Override
    public String getCommandName() {
        return "RecustomizeCore";
    }
}
