package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.DesignElement;
import ui.data.experiment.Run;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Unsets the out-of-context module setting of the selected block modules.
 * 
 */
public class UnsetOutOfContextFilesetAction extends ViewAction {

    /**
     * Constructs an UnsetOutOfContextFilesetAction.
     * 
     * @param view
     *            instance of ProjectView to which this action applies.
     */
    public UnsetOutOfContextFilesetAction(ProjectView view) {
        super(view);
    }

    /**
     * Looks only at the first selected object, which must be a block DesignElement with a fileset.
     */
    @Override
    protected boolean canRun() {
        DataObject selObj = viewPanel.getSelection().getFirstSelected();
        if (selObj != null) {
            if (selObj instanceof DesignElement) {
                return ((DesignElement) selObj).isBlock() && ((DesignElement) selObj).getFileset() != null;
            }
        }
        return false;
    }

    /**
     * Returns true if canRun is true but neither lock flag of the selected object is set.
     * 
     * @see ui.frmwork.ActionHandler#isApplicable()
     */
    @Override
    public boolean isApplicable() {
        DataObject selObj = viewPanel.getSelection().getFirstSelected();
        // A null source file counts as unlocked for both flags.
        boolean bLocked = selObj != null && selObj instanceof DesignElement
                && ((DesignElement) selObj).getSourceFile() != null
                && ((DesignElement) selObj).getSourceFile().getFileType().isLockedType();
        boolean ipLocked = selObj != null && selObj instanceof DesignElement
                && ((DesignElement) selObj).getSourceFile() != null
                && ((DesignElement) selObj).getSourceFile().getFileType().isIpLockedType();
        return canRun() && !bLocked && !ipLocked;
    }

    /**
     * Runs this action.
     * 
     * @see ui.frmwork.ActionHandler#run()
     */
    @Override
    protected void run() {
        // Acts on every selected design graph node, not just the first one canRun checked.
        // Non-block nodes are skipped.
        ArrayList modules = new ArrayList();

        Collection nodes = viewPanel.getSelection().getSelectedOfType(DataType.DESIGN_GRAPH_NODE);
        ArrayList paths = new ArrayList();
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            // Every selected DESIGN_GRAPH_NODE must be a DesignElement, or the cast fails.
            DesignElement node = (DesignElement) it.next();
            if (node.isBlock()) {
                // Keeps one module per fileset. With three blocks where two share a fileset,
                // modules holds two entries and paths holds the two filesets.
                if (!paths.contains(node.getFileset())) {
                    modules.add(node);
                    paths.add(node.getFileset());
                }
            }
        }

        // check for finished runs of the affected modules
        ArrayList finishedRuns = new ArrayList();
        Iterator runItr = project.getRunManager().getRuns().iterator();
        Run run;
        while (runItr.hasNext()) {
            run = (Run) runItr.next();
            // Only finished runs whose source set belongs to an affected fileset trigger the
            // warning.
            if (paths.contains(run.getSourceSet().getOwnerFileset()) && run.isDone()) {
                finishedRuns.add(run);
            }
        }
        // Add a warning message to alert user.
        if (finishedRuns.size() > 0) {
            int result = CustomOptionPane
                    .showTypedDialog(
                            viewPanel.getDialogParent(),
                            "Unsetting out-of-context module would also delete the run results associated with the module. OK to continue?",
                            "Unset Out-of-Context Module", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only OK goes on to unset the modules. Any other result stops here.
            if (result != JOptionPane.OK_OPTION) {
                return;
            }
        }

        UnsetOutOfContextTask setTask = new UnsetOutOfContextTask(this, modules);
        // Unsetting runs as a background task parented to the view's owner window.
        TaskRunner taskRunner = new TaskRunner(viewPanel.getOwnerWindow(), setTask);
        taskRunner.startTask();
    }

    /**
     * Returns the main identifier.
     * 
     * @return the identifier "UnsetOutOfContextFileset"
     * 
     * @see ui.frmwork.ActionHandler#getId()
     */
    @Override
    public String getId() {
        return "UnsetOutOfContextFileset";
    }
}
