package ui.experiment.table;

import ui.data.common.TaskStatus;
import ui.data.experiment.Run;
import ui.dialogs.runs.RunKind;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * A drop-down of the runs of a project of one kind (synthesis or implementation), with the runs
 * of the status given; DONE lists only the runs that are done, any other status all runs of the
 * kind.
 */
public class SynthesisRunSelector extends BlockDesignComboBoxBase {

    public SynthesisRunSelector(Project2 project, RunKind kind, int status, Resource resource) {
        super("Run", resource);
        // A null project leaves the drop-down empty.
        if (project == null) {
            return;
        }
        for (Run run : project.getAllRuns()) {
            // Any kind other than IMPLEMENTATION, null included, counts as synthesis.
            boolean ofKind = kind == RunKind.IMPLEMENTATION ? run.isImplementation() : run.isSynthesis();
            // Only TaskStatus.DONE filters by state; every other status keeps all runs of the
            // kind.
            if (ofKind && (status != TaskStatus.DONE || run.isDone())) {
                addItem(run);
            }
        }
    }
}
