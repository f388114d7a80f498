/*
 * Builds a two-level tree: stage headings hang off a hidden root, and command, run and open-design
 * rows hang under them, with analysis commands one level deeper. update discards every row and
 * builds new ones, so a caller holding a node or path from before it gets stale objects. findNode
 * searches only the root's direct children. After cleanup the workspace is null, so a later update
 * leaves the tree empty.
 */
package ui.views.flow.navigator;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ui.data.experiment.Run;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The rows of the flow navigator of a window: a heading for each stage of the project's flow,
 * the stage's settings and run rows under it, the row that opens the stage's design, and the
 * analysis commands of the design under that. The rows are built again on each update, so they
 * follow the project (a project without IP integrator has no such stage) and the state of its
 * runs (a run that completed shows its check mark).
 */
class FlowTreeModel extends DefaultTreeModel {

    /**
     * Not final, so cleanup can drop the reference to the window.
     */
    private DialogOwner workspace;

    FlowTreeModel(DialogOwner workspace) {
        super(new DefaultMutableTreeNode());
        this.workspace = workspace;
        // The model is filled at construction; a null workspace gives an empty root.
        update();
    }

    private DefaultMutableTreeNode getRootNode() {
        return (DefaultMutableTreeNode) getRoot();
    }

    /** Builds the rows again from the window's project. */
    void update() {
        // Clearing first keeps rows from an earlier project or run state from doubling up.
        getRootNode().removeAllChildren();
        Project2 project = workspace != null ? workspace.getCurrentProject() : null;
        if (project != null) {
            createModel(project);
        }
        // Tells the tree that the whole structure under the root changed, so it drops its cached
        // rows and expansion state for them.
        nodeStructureChanged(getRootNode());
    }

    private void createModel(Project2 project) {
        GroupFlowNode manager = addGroup(DesignStage.PROJECT_MANAGER);
        // The settings row uses the merged settings command when the environment merges settings,
        // else the project settings command.
        addCommand(manager, AppEnvironment.isMergeSettings() ? AppCommand.SETTINGS : CommandId.PROJECT_SETTINGS,
                DesignStage.PROJECT_MANAGER, true);
        addCommand(manager, CommandId.ADD_SOURCES, DesignStage.PROJECT_MANAGER, false);
        if (!project.isLanguageTemplatesHidden()) {
            addCommand(manager, CommandId.LANGUAGE_TEMPLATES, DesignStage.PROJECT_MANAGER, false);
        }
        addCommand(manager, CommandId.CORE_GEN, DesignStage.PROJECT_MANAGER, true);
        // RTL kernel projects get no IP packager row, and createModel returns early for them
        // before the program and debug stage.
        if (!project.isRtlKernel()) {
            addCommand(manager, CommandId.IP_PACKAGER, DesignStage.PROJECT_MANAGER, false);
        }

        if (project.supportsIpIntegrator()) {
            GroupFlowNode ip = addGroup(DesignStage.IP_INTEGRATOR);
            // These rows pass no stage, so they carry no stage of their own for highlighting.
            addCommand(ip, CommandId.CREATE_BLOCK_DESIGN, null, false);
            addCommand(ip, CommandId.OPEN_BLOCK_DESIGN, null, false);
            addCommand(ip, CommandId.GENERATE_RSB_DESIGN, null, false);
        }

        // The simulation stage appears for projects with IP integrator or netlist projects; a
        // project with neither has no simulation heading.
        if (project.supportsIpIntegrator() || project.isNetlistProject()) {
            GroupFlowNode sim = addGroup(DesignStage.SIMULATION);
            addCommand(sim, CommandId.SIMULATION_SETTINGS, DesignStage.SIMULATION, false);
            addCommand(sim, CommandId.SIMULATION_RUN, DesignStage.SIMULATION, false);
        }

        GroupFlowNode rtl = addGroup(DesignStage.RTL_PLANNING);
        addCommand(rtl, CommandId.ELABORATION_SETTINGS, null, true);
        // The open-design row is the parent of the stage's analysis commands, so they nest one
        // level below it.
        StageFlowNode rtlDesign = addStage(rtl, CommandId.GOTO_RTL_DESIGN, DesignStage.RTL_PLANNING);
        addCommand(rtlDesign, CommandId.REPORT_METHODOLOGY, DesignStage.RTL_PLANNING, true);
        addCommand(rtlDesign, CommandId.REPORT_DRC, DesignStage.RTL_PLANNING, false);
        addCommand(rtlDesign, CommandId.SCHEMATIC, DesignStage.RTL_PLANNING, true);

        GroupFlowNode synth = addGroup(DesignStage.NETLIST_PLANNING);
        addCommand(synth, CommandId.SYNTH_SETTINGS, null, true);
        // The run row's check mark comes from the project's synthesis run at the time of this
        // build.
        addRun(synth, CommandId.RUN_SYNTHESIS, DesignStage.NETLIST_PLANNING, project.getSynthesisRun());
        StageFlowNode netlist = addStage(synth, CommandId.GOTO_NETLIST_DESIGN, DesignStage.NETLIST_PLANNING);
        addAnalysisCommands(netlist, DesignStage.NETLIST_PLANNING);

        GroupFlowNode impl = addGroup(DesignStage.RESULTS_ANALYSIS);
        addCommand(impl, CommandId.IMPL_SETTINGS, null, true);
        addRun(impl, CommandId.RUN_IMPLEMENTATION, DesignStage.RESULTS_ANALYSIS, project.getImplementationRun());
        StageFlowNode implemented = addStage(impl, CommandId.GOTO_IMPLEMENTED_DESIGN, DesignStage.RESULTS_ANALYSIS);
        addAnalysisCommands(implemented, DesignStage.RESULTS_ANALYSIS);

        // Everything after this point is left out for RTL kernel projects.
        if (project.isRtlKernel()) {
            return;
        }

        GroupFlowNode debug = addGroup(DesignStage.PROGRAM_DEBUG);
        addCommand(debug, CommandId.BITSTREAM_SETTINGS, null, true);
        // No run is passed, so the bitstream row never starts with its flag set.
        addRun(debug, CommandId.RUN_BITGEN, DesignStage.PROGRAM_DEBUG, null);
        StageFlowNode hardware = addStage(debug, CommandId.OPEN_HARDWARE_MANAGER, DesignStage.PROGRAM_DEBUG);
        addCommand(hardware, CommandId.OPEN_HW_TARGET, DesignStage.PROGRAM_DEBUG, false);
        addCommand(hardware, CommandId.PROGRAM_DEVICE, DesignStage.PROGRAM_DEBUG, false);
    }

    /**
     * The synthesized and implemented stages share this list, in this order; changing it changes
     * both stages.
     */
    private void addAnalysisCommands(StageFlowNode parent, DesignStage stage) {
        addCommand(parent, CommandId.TIMING_CONSTRAINTS_WIZARD, stage, false);
        addCommand(parent, CommandId.EDIT_TIMING_CONSTRAINTS, stage, false);
        addCommand(parent, CommandId.REPORT_TIMING_SUMMARY, stage, true);
        addCommand(parent, CommandId.REPORT_CLOCK_NETWORKS, stage, false);
        addCommand(parent, CommandId.REPORT_CLOCK_INTERACTION, stage, false);
        addCommand(parent, CommandId.REPORT_METHODOLOGY, stage, true);
        addCommand(parent, CommandId.REPORT_DRC, stage, false);
        addCommand(parent, CommandId.RESOURCE_UTILIZATION, stage, false);
        addCommand(parent, CommandId.POWER_ESTIMATION, stage, true);
        addCommand(parent, CommandId.SCHEMATIC, stage, true);
    }

    private GroupFlowNode addGroup(DesignStage stage) {
        GroupFlowNode node = new GroupFlowNode(workspace, stage);
        getRootNode().add(node);
        return node;
    }

    private StageFlowNode addStage(FlowNode parent, ActionKey command, DesignStage stage) {
        StageFlowNode node = new StageFlowNode(workspace, command, stage);
        parent.add(node);
        return node;
    }

    private SimpleFlowNode addCommand(FlowNode parent, ActionKey command, DesignStage stage, boolean enabled) {
        SimpleFlowNode node = new SimpleFlowNode(workspace, command, stage, enabled);
        parent.add(node);
        return node;
    }

    /** A run row; its check mark shows once the run completed. */
    private ExperimentFlowNode addRun(FlowNode parent, CommandId command, DesignStage stage, Run run) {
        ExperimentFlowNode node = new ExperimentFlowNode(command, stage, workspace);
        // A null run, or one not yet done, leaves the check mark flag off.
        node.setExtraEnabled(run != null && run.isDone());
        parent.add(node);
        return node;
    }

    /** The heading row of the stage, or null when the project's flow has no such stage. */
    FlowNode findNode(DesignStage stage) {
        // Only the root's direct children are checked, so only stage headings can match; for
        // example, asking for SIMULATION in a project with neither IP integrator nor a netlist
        // returns null.
        Enumeration<TreeNode> children = getRootNode().children();
        while (children.hasMoreElements()) {
            TreeNode child = children.nextElement();
            if (child instanceof GroupFlowNode && ((GroupFlowNode) child).getKind() == stage) {
                return (FlowNode) child;
            }
        }
        return null;
    }

    /**
     * Empties the root without firing a structure event.
     */
    void cleanup() {
        getRootNode().removeAllChildren();
        workspace = null;
    }
}
