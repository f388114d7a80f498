/*
 * Flow-tree node for one design stage that can look up the current project's run for that stage.
 * The stage is stored here and returned by getKind, because the superclass constructor receives
 * null in its place.
 */
package ui.views.flow.navigator;

import ui.data.experiment.Run;
import ui.icons.IconSet;
import ui.frmwork.CommandId;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Flow node of a design stage that may own a synthesis or implementation run.
 */
@SuppressWarnings("unused")
public class ExperimentFlowNode extends FlowNode {

    private DesignStage kind;
    private DialogOwner workspace;

    ExperimentFlowNode(CommandId action, DesignStage kind, DialogOwner workspace) {
        super(workspace, action, null, true);
        this.kind = kind;
        this.workspace = workspace;
    }

    @Override
    public DesignStage getKind() {
        return kind;
    }

    /**
     * Only NETLIST_PLANNING yields the synthesis run and only RESULTS_ANALYSIS yields the
     * implementation run. Any other stage, or a project without that run, yields null.
     */
    public Run getExperiment() {
        Run experiment = null;
        if (kind == DesignStage.NETLIST_PLANNING) {
            experiment = workspace.getCurrentProject().getSynthRun();
        }
        else if (kind == DesignStage.RESULTS_ANALYSIS) {
            experiment = workspace.getCurrentProject().getImplRun();
        }
        return experiment;
    }

    @Override
    public IconSet getExtra() {
        // The extra icon comes from the superclass only while the inherited extraEnabled flag is
        // set; otherwise null is returned.
        return extraEnabled ? super.getExtra() : null;
    }

}
