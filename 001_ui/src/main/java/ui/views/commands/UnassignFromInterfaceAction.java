/*
 * Removes the selected ports, buses and interfaces from their parent interface in the floorplan
 * view. collectSignals turns the selection into a bundle of leaf signals and drops those already
 * on the signal tree's default path. canRun enables the command only when that bundle is
 * non-empty. run rebuilds the bundle and issues one clear-parent command per kind of signal.
 */
package ui.views.commands;

import ui.ProjectCommandHandler;
import ui.TclConsole;
import ui.actions.PortCommands;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataType;
import ui.data.signal.BusSignal;
import ui.data.signal.NetPath;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalTree;
import ui.views.FloorplanView;

/**
 * Unassigns the selected ports, buses and interfaces from their parent interface.
 * 
 */
public class UnassignFromInterfaceAction extends AbstractViewCommand {

    public UnassignFromInterfaceAction(FloorplanView floorPlanView) {
        super(floorPlanView);
    }
    
    /**
     * collectLeaves splits the selected objects of the three kinds into interface, bus and port
     * lists in a scratch bundle. A second bundle then keeps only the signals whose path differs
     * from the default path. For example, two selected ports, one already on the default path,
     * yield a bundle with count 1. With no signal tree the result is empty, which disables the
     * command.
     */
    private SignalBundle collectSignals() {
        CellSelection selectionModel = floorplanView.getSelection();
        BlockKind[] types = { DataType.PORT, DataType.PORT_INTERFACE, DataType.PORT_BUS };
        SignalBundle set = new SignalBundle();
        SignalInterface.collectLeaves(selectionModel.getSelectedOfTypes(types), set.interfaceList,
                set.busConnections, set.pinConnections);
        
        SignalBundle rval = new SignalBundle();
        SignalTree tree = this.viewPanel.getSignalModel().getSignalTree();
        if (tree != null) {
            NetPath defaultNetPath = tree.getDefaultPath();

            for (PortSignal pin : set.pinConnections) {
                if (!pin.getPath().equals(defaultNetPath)) {
                    rval.pinConnections.add(pin);
                }
            }
            for (BusSignal bus : set.busConnections) {
                if (!bus.getPath().equals(defaultNetPath)) {
                    rval.busConnections.add(bus);
                }
            }
            for (SignalInterface intf : set.interfaceList) {
                if (!intf.getPath().equals(defaultNetPath)) {
                    rval.interfaceList.add(intf);
                }
            }
        }
        return rval;
    }

    /**
     * Returns boolean indicating whether signals can be unassigned from interface.
     * 
     * @return <tt>true</tt> if signals can be unassigned from their interface
     */
    @Override
    public boolean canRun() { 
        return collectSignals().count() > 0;
    }

    @Override
    protected void run() {
        // If either check fails, the command stops before any signal is gathered or changed.
        if (!floorplanView.ensureActive()) {
            return;
        }
        if (!floorplanView.confirmStaleBeforeAction()) {
            return;
        }
        // The bundle is rebuilt here rather than reused from canRun, so it reflects the selection
        // at run time.
        SignalBundle signalBundle = collectSignals();
        // A single signal needs no grouping. Two or more signals, such as one interface and one
        // port, are bracketed between openProjectWithRecovery and endUndoGroup.
        boolean startUndoGroup = signalBundle.count() > 1;
        PortCommands portCmds = new PortCommands();
        ProjectCommandHandler tcl = (ProjectCommandHandler) TclConsole.getInstance();
        if (startUndoGroup) {
            tcl.openProjectWithRecovery(viewPanel.getProject(), viewPanel.getProjectHolder());
        }
        // Interfaces are cleared first, then buses, then ports. Each call is skipped when its list
        // is empty.
        if (signalBundle.interfaceList.size() > 0) {
            portCmds.clearInterfacesParent(project, viewPanel.getProjectHolder(), signalBundle.interfaceList);
        }
        if (signalBundle.busConnections.size() > 0) {
            portCmds.clearPortBusesParent(project, viewPanel.getProjectHolder(), signalBundle.busConnections);
        }
        if (signalBundle.pinConnections.size() > 0) {
            portCmds.clearPortsParent(project, viewPanel.getProjectHolder(), signalBundle.pinConnections);
        }
        if (startUndoGroup) {
            TclConsole.getInstance().endUndoGroup();
        }
    }

    /**
     * @return the command identifier.
     */
    @Override
    public String getId() {
        return "UnassignFromInterface";
    }

}
