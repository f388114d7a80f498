/*
 * Shows two status columns beside the scratch pad tree table, with one row per tree row.
 * getValueAt takes each row's object from the tree table and returns a TriState. Column 0 comes
 * from TclCommands.isPlaced and column 1 from TclCommands.isRouted. For folder rows, the
 * children's states are combined by recursion. The constructor shares row height and selection
 * with the tree table and installs HeaderTableModel and CheckmarkCellRenderer.
 */
package ui.views.scratchpad;

import java.util.List;

import javax.swing.JTable;

import ui.actions.TclCommands;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.HierCellPin;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierPackagePin;
import ui.data.ahier.HierPlaceholder;
import ui.data.ahier.HierPort;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.Hierarchy;
import ui.data.device.pins.DeviceConstraint;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.utils.base.types.TriState;
import ui.utils.swing.colors.TableColors;
import ui.views.FloorplanView;

class ValidationHeaderTable extends JTable {
    private FloorplanView floorplanView;
    ScratchPadTreeTable treeTable;
    // Node of the nested folder whose state is being combined when row is -1.
    private TreeRowNode folderNode;

    @Override
    public Object getValueAt(int row, int col) {
        DataObject obj = treeTable.getObjectAtRow(row);
        // A port signal is judged by its source object.
        if (obj instanceof PortSignal)
            obj = ((PortSignal) obj).getSourceObject();
        if (col == 0)
            return getSelectedState(obj, row);
        else if (col == 1)
            return getDisplayState(obj, row);
        // Reached only for a column other than 0 or 1. A null object gives False, and any other
        // object throws.
        if (obj == null)
            return TriState.False;
        throw new IllegalArgumentException("only 2 columns, types can be cell, net, port, pin, package_pin, or dynamic (folder placeholder)");
    }

    private TriState getSelectedState(DataObject obj, int row) {
        // For these object types the state is True when the design reports the object placed,
        // otherwise False.
        if (obj instanceof Hierarchy || obj instanceof HierNet || obj instanceof HierPort || obj instanceof HierCellPin || obj instanceof HierPackagePin || obj instanceof HierarchyNames || obj instanceof HierPlaceholder || obj instanceof PortSignal || obj instanceof BusSignal || obj instanceof DeviceConstraint) {
            return TclCommands.isPlaced(floorplanView.getDesign(), obj) ? TriState.True : TriState.False;
        } else if (obj != null && obj.getDataType() == DataType.DYNAMIC) {
            // folder row: combine the states of all children
            TriState folderState = null;
            // Row -1 is used in recursion; a nested folder then takes its node from folderNode.
            TreeRowNode node = row >= 0 ? (TreeRowNode) treeTable.getValueAt(row, 0) : folderNode;
            // The first child's state becomes the reference, and any child that differs ends the
            // loop with Partial. True, True gives True; True then False gives Partial; a folder
            // with no children gives False.
            for (TreeRowNode child : (List<TreeRowNode>) node.getChildren()) {
                // The shared field has to be set for each child before the recursive call, because
                // a nested folder's own loop overwrites it.
                folderNode = child;
                TriState childState = getSelectedState(child.getSourceRow(), -1);
                if (folderState == null)
                    folderState = childState;
                else if (folderState != childState)
                    return TriState.Partial;
            }
            return folderState == null ? TriState.False : folderState;
        } else
            return TriState.False;
    }

    private TriState getDisplayState(DataObject obj, int row) {
        if (obj instanceof Hierarchy || obj instanceof HierNet || obj instanceof HierPort || obj instanceof HierCellPin || obj instanceof HierPackagePin || obj instanceof HierarchyNames || obj instanceof HierPlaceholder || obj instanceof PortSignal || obj instanceof BusSignal|| obj instanceof DeviceConstraint) {
            // Column 1 uses the routed state in the same way that column 0 uses the placed state.
            return TclCommands.isRouted(floorplanView.getDesign(), obj) ? TriState.True : TriState.False;
        } else if (obj != null && obj.getDataType() == DataType.DYNAMIC) {
            // folder row: combine the states of all children
            TriState folderState = null;
            // Same recursion as in getSelectedState, with folderNode handing the current child to
            // the nested call.
            TreeRowNode node = row >= 0 ? (TreeRowNode) treeTable.getValueAt(row, 0) : folderNode;
            for (TreeRowNode child : (List<TreeRowNode>) node.getChildren()) {
                folderNode = child;
                TriState childState = getDisplayState(child.getSourceRow(), -1);
                if (folderState == null)
                    folderState = childState;
                else if (folderState != childState)
                    return TriState.Partial;
            }
            return folderState == null ? TriState.False : folderState;
        } else
            return TriState.False;
    }

    public ValidationHeaderTable(FloorplanView floorplanView, ScratchPadTreeTable treeTable) {
        // The check runs before any field is set, so a view without a design gets no header.
        if (floorplanView.getDesign() == null) throw new IllegalStateException("ValidationHeader needs a Floorplan");
        this.floorplanView = floorplanView;
        this.treeTable = treeTable;
        // match sizes
        setRowHeight(this.treeTable.getRowHeight());
        // Sharing the selection model makes a row selected in either table selected in both.
        setSelectionModel(this.treeTable.getSelectionModel());
        setInheritsPopupMenu(true);
        setGridColor(new TableColors().getGridColor());

        // specify cell renderer for checkbox look
        setDefaultRenderer(TriState.class, new CheckmarkCellRenderer(this));

        // two state columns
        setModel(new HeaderTableModel(this));
        // Both columns are capped at 40 pixels, enough for the checkmark icons.
        getColumnModel().getColumn(0).setMaxWidth(40);
        getColumnModel().getColumn(1).setMaxWidth(40);
    }
}
