package ui.dialogs.runs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.actions.RunPropertyUpdater;
import ui.boards.widgets.BaseDialog;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * Confirms the bitstream (or, for devices with a platform management controller, the device
 * image) step for the selected implementation runs, and launches the runs to that step.
 */
public class BitstreamRunsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final List<Run> runs;
    private final String action;

    public BitstreamRunsDialog(ProjectView view, List<Run> runs, String action) {
        super(view.getOwnerWindow(), action);
        this.view = view;
        // Copied so that later changes to the caller's list do not change the runs launched.
        this.runs = new ArrayList<>(runs);
        this.action = action;
        initDialog();
    }

    /** The last step that the runs are launched to. */
    private String getStep() {
        // The action title chooses the step: any title containing "Device Image" launches to
        // write_device_image, any other to write_bitstream. createMainPanel makes the same test
        // for its wording.
        return action.contains("Device Image") ? "write_device_image" : "write_bitstream";
    }

    @Override
    protected Component createMainPanel() {
        String what = action.contains("Device Image") ? "device images" : "bitstreams";
        return new RunListPanel("Generate the " + what + " of the following runs?", runs);
    }

    @Override
    protected void onOk() {
        // The dialog closes before the runs are launched.
        super.onOk();
        RunPropertyUpdater.launchRuns(view.getProject(), runs, ClusterManager.getParallelJobs(false), false, getStep(), false, false,
                null, false, null, null, null, null, null, null, false);
    }
}
