/*
 * Runs a modal step that connects a chosen set of nets and hierarchical pins to a debug port or to
 * one channel of a port. When shown, it saves and empties the shared cell selection, then listens
 * to it so that picking a DebugPort or DebugChannel in the embedded cores table enables OK. On
 * apply, width and conflict checks run first. The saved selection is then put back, and the
 * assignment runs as one Tcl console batch. setNetsAndPins must be called before every showDialog,
 * because cancel and apply both clear the collections.
 */
package ui.chipscope.debugnets;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.actions.DebugNetAssigner;
import ui.boards.widgets.BaseDialog;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.HierBusPin;
import ui.data.ahier.HierPin;
import ui.data.ahier.HierSource;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCoreManager;
import ui.data.chipscope.DebugPort;
import ui.data.netlist.Net;
import ui.data.netlist.sets.NetSet;
import ui.data.netlist.sets.PinSet;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.views.ProjectView;

public class AssignDebugNetDialog extends BaseDialog implements ClusterEventListener {
    private ProjectView session;
    /**
     * Tree table of debug cores and ports, which the user picks the target from; detached on
     * cancel and apply, and loaded or reloaded in showDialog.
     */
    private IpStatusPanel debugCoresTable;
    /**
     * Holds a DebugPort or DebugChannel, or null; null keeps the OK button disabled.
     */
    private DataObject selectedPort;
    private Collection<DataObject> selectedNets;
    private Collection<DataObject> selectedPins;
    /**
     * False until the dialog has been cancelled or applied once; showDialog uses it to choose
     * between the table's first load and a reload.
     */
    private boolean dataChanged;
    /**
     * Selection that was current before the dialog emptied it; it can hold any selected object,
     * not only nets, and is put back by restoreSelection.
     */
    private ArrayList<DataObject> previousNets;
    private MultilineLabel statusLabel;

    public AssignDebugNetDialog(ProjectView session) {
        super(session.getFrame(), CommandId.ASSIGN_DEBUG_NET.getLabel(true));
        this.session = session;
        this.dataChanged = false;
        this.initDialog();
    }

    @Override
    protected String getMessage() {
        return "Assigns selected nets to a debug port. The debug port will be automatically resized if needed.";
    }

    @Override
    protected Resource getTitleKey() {
        return Strings2.AssignDebugNetDialog_ASSIGNS_SELECTED_NETS_TO_DEBUG_PORT;
    }

    @Override
    protected Component createContent() {
        JPanel panel = this.createMainPanel();
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(Box.createVerticalStrut(6), "North");
        String label = "Select debug port for debugging nets";
        this.statusLabel = new MultilineResourceLabel(Strings2.AssignDebugNetDialog_SELECT_DEBUG_PORT_FOR_DEBUGGING_NETS);
        topPanel.add(this.statusLabel, "Center");
        panel.add(topPanel, "North");
        String tableName = "Debug Cores Tree Table";
        this.debugCoresTable = new IpStatusPanel(this.session, false, true, Strings2.AssignDebugNetDialog_DEBUG_CORES_TREE_TABLE);
        this.debugCoresTable.setName("ChipscopeTreeTablePanel");
        this.debugCoresTable.setAutoExpand(true);
        this.debugCoresTable.expandTree();
        panel.add(this.debugCoresTable, "Center");
        panel.setPreferredSize(SwingUtils.scaledDimension(500, 350));
        return panel;
    }

    @Override
    public void accepts(FrameworkEvent event) {
        switch(event.getType()) {
            case 7:
                // Only a port or a channel is accepted as a target; any other primary selection
                // clears selectedPort so that OK cannot be pressed.
                this.selectedPort = this.session.getSelection().getPrimarySelection();
                if (this.selectedPort instanceof DebugPort || this.selectedPort instanceof DebugChannel) {
                    this.updateButtons();
                    return;
                }

                this.selectedPort = null;
                this.updateButtons();
        }

    }

    /**
     * Both collections must be non-null before showDialog, since the status message and validation
     * read their sizes without a null check.
     */
    public void setNetsAndPins(Collection<DataObject> selectedNet, Collection<DataObject> selectedPins) {
        this.selectedNets = selectedNet;
        this.selectedPins = selectedPins;
    }

    private void refreshStatusMessage() {
        // Clearing the selection before adding the listener means the dialog starts with nothing
        // picked, and the user's earlier selection is kept in previousNets for later.
        this.selectedPort = null;
        this.applySelection(new ArrayList());
        this.session.getSelection().addSelectionListener(this);
        this.updateButtons();
        String nets = "";
        String pins = "";
        if (this.selectedNets.size() > 1) {
            nets = this.selectedNets.size() + " nets";
        } else if (this.selectedNets.size() == 1) {
            nets = "'" + this.session.getDesign().getHierName((Net) this.selectedNets.iterator().next()) + "' net";
        }

        if (this.selectedPins.size() > 1) {
            pins = this.selectedPins.size() + " pins";
        } else if (this.selectedPins.size() == 1) {
            String pinType = "' pin";
            if (this.selectedPins.iterator().next() instanceof HierBusPin) {
                pinType = "' bus pin";
            }

            pins = "'" + this.session.getDesign().getHierName((HierSource) this.selectedPins.iterator().next()) + pinType;
        }

        // For example, three nets and one plain pin named top/a give "Select a debug port to
        // connect 3 nets and 'top/a' pin."; " and " is only inserted when both parts are
        // non-empty.
        String message = "Select a debug port to connect " + nets + (this.selectedPins.size() > 0 && this.selectedNets.size() > 0 ? " and " : "") + pins + ".";
        this.statusLabel.setText(message);
    }

    protected void applySelection(Collection<DataObject> selection) {
        CellSelection cellSelection = this.session.getSelection();
        // The current selection is copied before it is replaced, so restoreSelection can put it
        // back; this dialog is passed as the source of the select call.
        this.previousNets = new ArrayList(cellSelection.getSelectedObjects());
        cellSelection.beginUpdate();
        cellSelection.select(selection.iterator(), this);
        cellSelection.endUpdate();
    }

    private void restoreSelection() {
        if (this.previousNets != null) {
            CellSelection cellSelection = this.session.getSelection();
            cellSelection.beginUpdate();
            cellSelection.select(this.previousNets.iterator(), this);
            cellSelection.endUpdate();
        }

        // Cleared so that a second call does nothing until applySelection saves a new selection.
        this.previousNets = null;
    }

    private void updateButtons() {
        this.okButton.setEnabled(this.selectedPort != null);
    }

    @Override
    public void onCancel() {
        // The listener is removed first, so restoring the old selection does not feed back into
        // accepts and change selectedPort.
        this.session.getSelection().removeSelectionListener(this);
        this.debugCoresTable.detach();
        this.dataChanged = true;
        this.restoreSelection();
        super.onCancel();
        this.selectedPort = null;
        this.selectedNets = null;
        this.selectedPins = null;
    }

    @Override
    public void onApply() {
        if (this.validateAssignment()) {
            // The selected debug ports must be read before restoreSelection replaces the selection
            // with the saved one; afterwards they would be gone.
            Collection<DataObject> debugPorts = this.session.getSelection().getSelectedOfType(DataType.DEBUG_PORT);
            this.session.getSelection().removeSelectionListener(this);
            this.restoreSelection();
            this.debugCoresTable.detach();
            this.dataChanged = true;
            super.onApply();
            DebugNetAssigner assigner = new DebugNetAssigner();
            TclConsole.getInstance().beginBatch();
            ArrayList<DataObject> netsAndPins = new ArrayList();
            netsAndPins.addAll(this.selectedNets);
            netsAndPins.addAll(this.selectedPins);

            try {
                Iterator portIterator;
                if (this.selectedPort instanceof DebugPort) {
                    // In the port case, every DEBUG_PORT object in the selection gets the same
                    // nets and pins, not only selectedPort; the loop body is empty because the
                    // assignment runs in the update clause.
                    for(portIterator = debugPorts.iterator(); portIterator.hasNext(); assigner.assignToPort(this.session.getChipscope(), this.session.getMainView(), (DebugPort) portIterator.next(), netsAndPins)) {
                    }
                } else if (this.selectedPort instanceof DebugChannel) {
                    assigner.assignToChannel(this.session.getChipscope(), this.session.getMainView(), (DebugChannel) this.selectedPort, netsAndPins);
                }
            } finally {
                // The batch is closed in finally, so a failing assignment still ends the console
                // batch.
                TclConsole.getInstance().endBatch();
            }

            this.selectedNets = null;
            this.selectedPins = null;
            this.selectedPort = null;
        }
    }

    /**
     * Returns true only when a port can be resolved, every width limit holds and the user accepts
     * any conflicts; each rejection shows its own message first.
     */
    private boolean validateAssignment() {
        DebugPort debugPort = null;
        Object channelPort = null;
        String nets = "";
        String pins = "";
        if (this.selectedNets.size() > 1) {
            nets = this.selectedNets.size() + " nets";
        } else if (this.selectedNets.size() == 1) {
            Net net = (Net) this.selectedNets.iterator().next();
            nets = this.session.getDesign().getHierName(net) + " net";
        }

        if (this.selectedPins.size() > 1) {
            pins = this.selectedPins.size() + " pins";
        } else if (this.selectedPins.size() == 1) {
            Object dobj = this.selectedPins.iterator().next();
            if (dobj instanceof HierBusPin) {
                pins = this.session.getDesign().getHierName((HierBusPin) dobj) + " bus pin";
            } else {
                pins = this.session.getDesign().getHierName((HierPin) dobj) + " pin";
            }
        }

        if (this.selectedPort instanceof DebugPort) {
            debugPort = (DebugPort) this.selectedPort;
        } else if (this.selectedPort instanceof DebugChannel) {
            // For a channel, the owning port is checked and only the channels beyond those already
            // wired to this channel index count as new. For example, a port of width 8 with a
            // maximum of 16, whose channel already has 2 connections, takes 5 new items as 3
            // additional, and 3 + 8 = 11 passes.
            channelPort = (DebugChannel) this.selectedPort;
            debugPort = ((DebugChannel)channelPort).getPort();
            int maxWidth = debugPort.getPortSpec().getMaxWidth();
            int existingWidth = debugPort.getConnectedCount(((DebugChannel)channelPort).getIndex());
            int width = this.selectedNets.size() + this.selectedPins.size();
            int additionalPins = width - existingWidth;
            if (additionalPins + debugPort.getWidth() > debugPort.getPortSpec().getMaxWidth()) {
                CustomOptionPane.showMessage(this, nets + (this.selectedPins.size() > 0 ? " and " : "") + pins + " cannot be connected to Debug Port " + debugPort.getName() + " as " + additionalPins + " required channels exceeds maximum limit of " + maxWidth, CommandId.ASSIGN_DEBUG_NET.getLabel(true), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if (debugPort != null) {
            int maxWidth = debugPort.getPortSpec().getMaxWidth();
            // Second limit, used for ports and for channels: selected items plus
            // getConnectedTotal(0) must not exceed the maximum. With a maximum of 16 and 10
            // already connected, 6 items pass and 7 are rejected.
            int max_channels = debugPort.getConnectedTotal(0);
            int totalSize = this.selectedNets.size() + this.selectedPins.size() + max_channels;
            if (totalSize > debugPort.getPortSpec().getMaxWidth()) {
                CustomOptionPane.showMessage(this, nets + (this.selectedPins.size() > 0 ? " and " : "") + pins + " cannot be connected to Debug Port " + debugPort.getName() + " due to limit of " + maxWidth + " channels for the Debug Port", CommandId.ASSIGN_DEBUG_NET.getLabel(true), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // The selected nets and pins are sorted into a NetSet and a PinSet, so the core
            // manager can check them against the port's core and write any conflict text into msg.
            NetSet currentNets = new NetSet();
            PinSet pins1 = new PinSet();
            DebugNetAssigner assigner = new DebugNetAssigner();
            assigner.collectObjects(this.selectedNets, currentNets, pins1);
            assigner.collectObjects(this.selectedPins, currentNets, pins1);
            DebugCoreManager validator = this.session.getChipscope().getCoreManager(this.session.getMainView().getDesign());
            StringBuilder msg = new StringBuilder();
            if (validator.hasConflicts(debugPort.getCore(), debugPort, currentNets, pins1, msg)) {
                int response = CustomOptionPane.showConfirm(this, msg.toString() + " OK to continue and assign to Debug Port?", CommandId.ASSIGN_DEBUG_NET.getLabel(true), JOptionPane.OK_CANCEL_OPTION);
                // JOptionPane's OK option is 0, so any other answer, including closing the prompt,
                // cancels the assignment.
                if (response != 0) {
                    return false;
                }
            }

            return true;
        } else {
            // Reached when selectedPort is neither a port nor a channel.
            return false;
        }
    }

    @Override
    public void showDialog() {
        this.refreshStatusMessage();
        if (this.dataChanged) {
            // After the first use, the table is reloaded instead of loaded again, because the
            // previous session detached it.
            this.debugCoresTable.reload();
        } else {
            this.debugCoresTable.load();
        }

        super.showDialog();
    }

    @Override
    public void closeDialog() {
        // Focus goes back to the main view, and the config registry is updated before the base
        // class closes the window.
        this.session.getMainView().restoreFocus();
        ConfigRegistry.update();
        super.closeDialog();
    }
}
