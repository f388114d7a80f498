/*
 * Builds the Flow Navigator tree: the root holds one node per design stage, and below each stage
 * sit its settings, run, go-to-design and analysis command nodes. Every node passes through
 * appendChild, which adds it only if it is visible for the current context, so a hidden parent
 * takes all of its planned children with it. update clears and rebuilds the whole tree, records
 * the node of the current phase as the selected node, and notifies listeners. Which sections
 * appear depends on the project's features and on lightweight mode, which also hides the settings
 * commands.
 */
package ui.views.flow.navigator;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ui.data.common.AppMode;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
* <CODE>NavigatorTreeModel</CODE> generates the Flow Navigator tree based
* upon the design phases.
*/

class NavigatorTreeModel extends DefaultTreeModel {

    /**
     * Source of the project, current phase, phase models and command handlers used while building;
     * every helper reads it.
     */
    private DialogOwner flowContext; // context

    /**
     * Phase node that matched the context's current phase at the last rebuild, or null if that
     * phase was not shown.
     */
    private NavigatorNode selectedNode; // phase node of the current phase

    //---------------------------------------------------------
    //
    //---------------------------------------------------------

    public NavigatorTreeModel( DialogOwner context ) {
        // The root comes from a static factory because it must exist before the super call; it has
        // a null context and no command.
        super( createRootNode() );
        flowContext = context;

        // Builds the tree at once, so flowContext must be assigned before this call.
        update();
    }

    //---------------------------------------------------------
    // Wrapper Nodes | (DesignStage) Phase wraps (ActionType) Command
    //---------------------------------------------------------

    private static NavigatorNode createRootNode() {
        return new RootNode( null );
    }

    // Rebuilds the model with the various views/phases
    void update() {
        // Cleared first because addPhaseNode only sets it when the current phase's node is
        // actually appended.
        selectedNode = null;
        getRootNode().removeAllChildren();

        createModel();
        // One structure event for the root stands in for per-node insert events, since the
        // children were added directly onto the nodes.
        nodeStructureChanged( getRootNode() );
    }

    // DefaultMutableTreeNode
    public NavigatorNode getRootNode() {
        return (NavigatorNode)super.getRoot();
    }

    private boolean isGotoEnabled() {
        return true;
    }

    //---------------------------------------------------------
    //
    // Setup up the tree nodes
    //
    //---------------------------------------------------------

    private void createModel() {
        //----------------------------------
        // Project Manager
        //----------------------------------
        DesignStage current;
        // Project manager section: project settings, sources, templates, IP catalog, packager and
        // optional partial reconfiguration, all under the first phase node.
        DesignStage phase = DesignStage.PROJECT_MANAGER;
        Project2 project = flowContext.getProject();

        // May be null when the phase node is not visible; every add helper then returns null, so
        // the whole section is dropped.
        NavigatorNode setup = addPhaseNode( phase );

        // Merged settings mode swaps in the application-wide settings command for the project one.
        addCommandNode( AppEnvironment.isMergeSettings() ? AppCommand.SETTINGS : CommandId.PROJECT_SETTINGS, setup, phase, true );
        addCommandNode( CommandId.ADD_SOURCES, setup, phase, false );

        // With no project, the templates, packager, partial reconfiguration, IP integrator and
        // simulation entries are all left out.
        if( project != null && !project.isLanguageTemplatesHidden() ) {
            addCommandNode( CommandId.LANGUAGE_TEMPLATES, setup, phase, false );
        }

        boolean isCoreGenEnabled = true;
        addCommandNode( CommandId.CORE_GEN, setup, phase, isCoreGenEnabled );

        // IP Packager is not shown for RTL kernel projects
        if( project != null && !project.isRtlKernel() ) {
            addCommandNode( CommandId.IP_PACKAGER, setup, phase, false );
        }

        //
        // Partial reconfiguration
        //
        if( AppMode.isPartialReconfigAvailable() ) {
            // only when PR is enabled for the project
            if( project != null && project.isPartialReconfigEnabled() ) {
                // Needs both the application mode and the project to allow partial
                // reconfiguration.
                addCommandNode( CommandId.PARTIAL_RECONFIGURATION_WIZARD, setup, phase, true );
            }
        }

        if( project != null && project.supportsIpIntegrator() ) {
            //----------------------------------
            // IP Integrator
            //----------------------------------

            current = DesignStage.IP_INTEGRATOR;
            NavigatorNode ip = addPhaseNode( current );

            // Create block design
            addGlobalCommandNode( CommandId.CREATE_BLOCK_DESIGN, ip, false );

            // Open Block Design
            addGlobalCommandNode( CommandId.OPEN_BLOCK_DESIGN, ip, false );

            addGlobalCommandNode( CommandId.GENERATE_RSB_DESIGN, ip, false );
        }

        if( project != null && project.isRtlKernel() ) {
            // Added after the IP integrator section but parented to the project manager node, so
            // it ends up last in that group; with a null phase its visibility follows isShown.
            addGlobalCommandNode( CommandId.GENERATE_RTL_KERNEL, setup, true );
        }

        // Simulation is offered only for IP integrator and netlist projects.
        if( project != null && ( project.supportsIpIntegrator() || project.isNetlistProject() ) ) {
            //----------------------------------
            // Simulation
            //----------------------------------

            current = DesignStage.SIMULATION;
            NavigatorNode sim = addPhaseNode( current );

            if( !isLightweightMode() ) {
                addGlobalCommandNode( CommandId.SIMULATION_SETTINGS, sim, false );
            }
            addPhaseActionNode( CommandId.SIMULATION_RUN, sim, current, false );
        }

        //----------------------------------
        // RTL Design
        //----------------------------------
        current = DesignStage.RTL_PLANNING;
        NavigatorNode phaseAsLabel = addPhaseNode( current );

        // Settings are not shown in lightweight mode
        if( !isLightweightMode() ) {
            addGlobalCommandNode( CommandId.ELABORATION_SETTINGS, phaseAsLabel, true );
        }
        // The go-to-design action node becomes the parent of the analysis commands, because
        // isGotoEnabled always returns true; if it is hidden it is null and those commands are
        // dropped.
        NavigatorNode rtl = addActionNode( CommandId.GOTO_RTL_DESIGN, phaseAsLabel, current );

        // Only takes effect in lightweight mode; elsewhere NavigatorNode forces every node's
        // enabled flag to true.
        boolean isRTLAnalysisEnabled = false;

        NavigatorNode rtlAnalNav = isGotoEnabled() ? rtl : phaseAsLabel;
        addCommandNode( CommandId.TIMING_CONSTRAINTS_WIZARD, rtlAnalNav, current, isRTLAnalysisEnabled );
        addCommandNode( CommandId.EDIT_TIMING_CONSTRAINTS, rtlAnalNav, current, isRTLAnalysisEnabled );
        addCommandNode( CommandId.REPORT_METHODOLOGY, rtlAnalNav, current, true );
        addCommandNode( CommandId.REPORT_DRC, rtlAnalNav, current, isRTLAnalysisEnabled );
        addCommandNode( CommandId.RUN_NOISE, rtlAnalNav, current, isRTLAnalysisEnabled );
        addCommandNode( CommandId.SCHEMATIC, rtlAnalNav, current, true );

        //----------------------------------
        // Synthesis
        //----------------------------------
        current = DesignStage.NETLIST_PLANNING;
        phaseAsLabel = addPhaseNode( current );

        // Settings are not shown in lightweight mode
        if( !isLightweightMode() ) {
            addGlobalCommandNode( CommandId.SYNTH_SETTINGS, phaseAsLabel, true );
        }

        // Run Synthesis ...
        addRunNode( CommandId.RUN_SYNTHESIS, phaseAsLabel, current );

        // rtl is reused for each section's go-to-design node.
        rtl = addActionNode( CommandId.GOTO_NETLIST_DESIGN, phaseAsLabel, current );

        boolean isNetListAnalysisEnabled = false;

        NavigatorNode netlistAnal = isGotoEnabled() ? rtl : phaseAsLabel;
        addCommandNode( CommandId.TIMING_CONSTRAINTS_WIZARD, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.EDIT_TIMING_CONSTRAINTS, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.DEBUG_WIZARD, netlistAnal, current, true );
        addCommandNode( CommandId.REPORT_TIMING_SUMMARY, netlistAnal, current, true );
        addCommandNode( CommandId.REPORT_CLOCK_NETWORKS, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.REPORT_CLOCK_INTERACTION, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.REPORT_METHODOLOGY, netlistAnal, current, true );
        addCommandNode( CommandId.REPORT_DRC, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.RUN_NOISE, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.RESOURCE_UTILIZATION, netlistAnal, current, isNetListAnalysisEnabled );
        addCommandNode( CommandId.POWER_ESTIMATION, netlistAnal, current, true );
        addCommandNode( CommandId.SCHEMATIC, netlistAnal, current, true );

        //----------------------------------
        // Implementation
        //----------------------------------
        current = DesignStage.RESULTS_ANALYSIS;
        phaseAsLabel = addPhaseNode( current );
        if( !isLightweightMode() ) {
            addGlobalCommandNode( CommandId.IMPL_SETTINGS, phaseAsLabel, true );
        }
        addRunNode( CommandId.RUN_IMPLEMENTATION, phaseAsLabel, current );

        rtl = addActionNode( CommandId.GOTO_IMPLEMENTED_DESIGN, phaseAsLabel, current );

        boolean isImplementationAnalysisEnabled = false;

        NavigatorNode implAnal = isGotoEnabled() ? rtl : phaseAsLabel;

        addCommandNode( CommandId.TIMING_CONSTRAINTS_WIZARD, implAnal, current, isImplementationAnalysisEnabled );
        addCommandNode( CommandId.EDIT_TIMING_CONSTRAINTS, implAnal, current, isImplementationAnalysisEnabled );

        addCommandNode( CommandId.REPORT_TIMING_SUMMARY, implAnal, current, true );
        addCommandNode( CommandId.REPORT_CLOCK_NETWORKS, implAnal, current, isImplementationAnalysisEnabled );
        addCommandNode( CommandId.REPORT_CLOCK_INTERACTION, implAnal, current, isImplementationAnalysisEnabled );
        addCommandNode( CommandId.REPORT_METHODOLOGY, implAnal, current, true );
        addCommandNode( CommandId.REPORT_DRC, implAnal, current, isImplementationAnalysisEnabled );
        // Unlike the other sections, noise analysis here has a null phase. Its visibility and
        // enabling follow isShown and canFlipTo, and selecting it flips to its view instead of
        // executing for the phase.
        addGlobalCommandNode( CommandId.RUN_NOISE, implAnal, false );
        addCommandNode( CommandId.RESOURCE_UTILIZATION, implAnal, current, isImplementationAnalysisEnabled );
        addCommandNode( CommandId.POWER_ESTIMATION, implAnal, current, true );
        addCommandNode( CommandId.SCHEMATIC, implAnal, current, true );

        //----------------------------------
        // I/O Planning
        //----------------------------------
        current = DesignStage.IO_EMPTY_PLANNING;
        // I/O planning hangs all of its commands off the go-to-design node, with no fallback to
        // the phase node.
        phaseAsLabel = addPhaseNode( current );
        rtl = addActionNode( CommandId.GOTO_IO_DESIGN, phaseAsLabel, current );
        addCommandNode( CommandId.IMPORT_PORTS, rtl, current, false );
        addCommandNode( CommandId.CREATE_PORTS, rtl, current, false );
        addCommandNode( CommandId.REPORT_DRC, rtl, current, false );
        addCommandNode( CommandId.RUN_NOISE, rtl, current, false );
        addCommandNode( CommandId.EXPORT_PINOUT, rtl, current, false );
        addCommandNode( CommandId.PIN_PLANNING_2_RTL, rtl, current, false );

        // if RTL Kernel, don't display Program/Debug
        if( project != null && project.isRtlKernel() ) {
            // RTL kernel projects end here, without a program and debug section.
            return;
        }

        //----------------------------------
        // Program/Debug
        //----------------------------------

        current = DesignStage.PROGRAM_DEBUG;
        NavigatorNode pd = addPhaseNode( current );

        // BITGEN - settings and program image generation
        if( !isLightweightMode() ) {
            // Both settings commands are hidden in lightweight mode, like the other settings
            // entries.
            addGlobalCommandNode( CommandId.BITSTREAM_SETTINGS, pd, true );
            addGlobalCommandNode( CommandId.GENERATE_DEVICE_IMAGE_SETTINGS, pd, true );
        }
        addRunNode( CommandId.RUN_BITGEN, pd, current );
        addRunNode( CommandId.GENERATE_DEVICE_IMAGE, pd, current );

        // Open Hardware Manager ...
        NavigatorNode openHardwareManager = addOpenableNode( CommandId.OPEN_HARDWARE_MANAGER, pd, current );
        // Hardware commands are children of the openable node, whose label becomes the phase name
        // while a design is open.
        addCommandNode( CommandId.OPEN_HW_TARGET, openHardwareManager, current, false );
        addCommandNode( CommandId.PROGRAM_DEVICE, openHardwareManager, current, false );
        addCommandNode( CommandId.ADD_CONFIG_MEMORY_FR_NAV, openHardwareManager, current, false );
    }

    //---------------------------------------------------------
    //
    //---------------------------------------------------------

    static boolean isLightweightMode() {
        // Lightweight mode is tied to the look and feel and is read on every call. A change of
        // look and feel therefore reaches existing nodes' enabled flags only after a rebuild.
        return LookAndFeelManager.isSynthetica();
    }

    //---------------------------------------------------------
    // Node Creation Helpers
    //---------------------------------------------------------

    private NavigatorNode addPhaseNode( DesignStage p ) {

        // Requires a non-null project, unlike the null checks above; the number of phase items is
        // stored on the phase node.
        final int count = flowContext.getProject().getPhaseItems( p ).size();

        // create our phase node ...
        NavigatorNode node = new PhaseNode( p, count, flowContext.getProject(), flowContext );

        // Null when the phase node is not visible for the context.
        NavigatorNode phase = appendChild( getRootNode(), node );
        // Only an appended node can become the selected node; the comparison uses the phase field
        // the node was built with.
        if( phase != null ) {
            // Keep the node of the current phase as the selected node
            if( phase.phase.equals( flowContext.getCurrentPhase() ) ) {
                selectedNode = phase;
            }
        }
        return phase;
    }

    /**
     * Creates an ActionNode label, which has no phase and no item count, so its label is the given
     * text.
     */
    private NavigatorNode addIconLabel( String text, IconSet key, NavigatorNode parent ) {
        if( parent == null ) {
            return null;
        }

        ActionNode icontext = new ActionNode( text, key );
        NavigatorNode node = appendChild( parent, icontext );
        return node;
    }

    /**
     * LabelNode is always visible, so this returns null only when the parent is null.
     */
    private NavigatorNode addLabelNode( String label, NavigatorNode parent, IconSet key, Resource r ) {
        if( parent == null ) {
            return null;
        }

        LabelNode labelNode = new LabelNode( label, r );
        labelNode.setIcon( key );
        NavigatorNode node = appendChild( parent, labelNode );

        return node;
    }

    /**
     * Removes a node only when it has a parent and no children. No model event is fired, so
     * listeners see the change only after nodeStructureChanged.
     */
    private void removeEmptyParent( NavigatorNode node ) {
        TreeNode p = node.getParent();
        if( p != null && node.getChildCount() == 0 ) {
            ((NavigatorNode)p).remove( node );
        }
    }

    private NavigatorNode addActionNode( CommandId type, NavigatorNode parent, DesignStage p ) {
        if( parent == null ) {
            return null;
        }

        // The phase's item count makes the ActionNode show the phase name instead of the command
        // label, and lets it be blocked.
        final int commandCount = flowContext.getProject().getPhaseItems( p ).size();

        ActionNode actionNode = new ActionNode( type, p, commandCount, flowContext );

        NavigatorNode node = appendChild( parent, actionNode );
        return node;
    }

    //--------------------------------------------------------------------------

    private NavigatorNode addOpenableNode( CommandId type, NavigatorNode parent, DesignStage p ) {
        if( parent == null ) {
            return null;
        }

        final int commandCount = flowContext.getProject().getPhaseItems( p ).size();

        // Same count as addActionNode; the openable node's label also depends on whether the phase
        // has an open design.
        OpenablePhaseNode phaseNode = new OpenablePhaseNode( type, p, commandCount, flowContext );

        NavigatorNode node = appendChild( parent, phaseNode );
        return node;
    }

    private NavigatorNode addRunNode( CommandId type, NavigatorNode parent, DesignStage p ) {
        if( parent == null ) {
            return null;
        }

        ExperimentFlowNode flowNode = new ExperimentFlowNode( type, p, flowContext );
        NavigatorNode node = appendChild( parent, flowNode );
        return node;
    }

    private NavigatorNode addPhaseActionNode( CommandId command, NavigatorNode parent, DesignStage p, boolean isEnabled ) {
        if( parent == null ) {
            return null;
        }

        NavigatorNode node = appendChild( parent, new SimpleFlowNode( flowContext, command, p, isEnabled ) );
        return node;
    }

    /**
     * alwaysEnabled only matters in lightweight mode; a null phase makes the node follow the
     * commandless rules of NavigatorNode.
     */
    private NavigatorNode addCommandNode( ActionKey command, NavigatorNode parent, DesignStage phase, boolean alwaysEnabled ) {
        if( parent == null ) {
            return null;
        }

        NavigatorNode node = appendChild( parent, new NavigatorNode( flowContext, command, phase, alwaysEnabled ) );
        return node;
    }

    private NavigatorNode addGlobalCommandNode( CommandId command, NavigatorNode parent, boolean alwaysEnabled ) {
        return addCommandNode( command, parent, null, alwaysEnabled );
    }

    /**
     * Visibility is checked once, at build time. A node hidden now is never added, so a state
     * change needs another update before the node can appear.
     */
    private NavigatorNode appendChild( NavigatorNode parent, NavigatorNode node ) {
        if( parent != null && node.isVisible( flowContext ) ) {
            parent.add( node );
            return node;
        } else {
            return null;
        }
    }

    //----------------------------------------------------
    //
    // Search Tree
    //
    //----------------------------------------------------

    public NavigatorNode getSelectedNode() {
        return selectedNode;
    }

    public NavigatorNode findPhaseNode( DesignStage phase ) {
        NavigatorNode found = null;

        // Only the root's direct children are scanned, because phase nodes sit only at the top
        // level; returns null if the phase was hidden.
        Enumeration children = getRootNode().children();
        while( children.hasMoreElements() ) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode)children.nextElement();
            if( n instanceof PhaseNode && ((PhaseNode)n).getPhase().equals( phase ) ) {
                found = (NavigatorNode)n;
                break;
            }
        }
        return found;
    }

    /**
     * Recursive search of the subtree below startNode for a node with the given label.
     */
    public NavigatorNode findNodeByName( NavigatorNode startNode, String name ) {
        NavigatorNode found = null;

        // Depth-first search: each child's label is compared before its subtree is searched. So
        // with children A (holding X) and X, the X under A is returned.
        Enumeration children = startNode.children();
        while( children.hasMoreElements() ) {
            NavigatorNode childNode = (NavigatorNode)children.nextElement();

            // Labels come from toString, which can change with lightweight mode and phase state,
            // so the same node may match different names at different times.
            if( name.equals( childNode.toString() ) ) {
                found = childNode;
                break;
            }
            if( childNode.getChildCount() > 0 ) {
                NavigatorNode result = findNodeByName( childNode, name );
                if( result != null ) {
                    return result;
                }
            }
        }
        return found;
    }

    //---------------------------------------------------------
    // Cleanup
    //---------------------------------------------------------

    void cleanup() {
        // Drops the root; getRootNode then returns null, so update must not be called afterwards.
        setRoot( null );
    }

    //---------------------------------------------------------
    //
    //---------------------------------------------------------

    public Object getRoot() {
        return getRootNode();
    }
}
