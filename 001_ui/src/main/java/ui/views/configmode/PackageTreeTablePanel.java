package ui.views.configmode;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import ui.data.Design;
import ui.data.common.Command;
import ui.data.common.Folder;
import ui.data.device.Device;
import ui.data.device.io.IOBank;
import ui.data.device.packaging.PackagePin;
import ui.data.device.part.Part;
import ui.data.device.pins.DeviceConstraint;
import ui.data.prefs.AddressFilter;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.strings.UiStrings;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.table.DataTable;
import ui.utils.table.TableModelBase;
import ui.views.FloorplanView;

/**
 * The package pins grouped by I/O bank, as a tree table: the I/O banks folder holds one row per
 * bank with its pins under it, the dedicated pins folder the pins that belong to no bank. The
 * columns are those of PackageColumn, by ordinal, without the user columns.
 */
public class PackageTreeTablePanel extends JPanel {

    static final String PRIMARY_NAME = "I/O Banks";
    static final String SECONDARY_NAME = "Dedicated Pins";

    transient FloorplanView floorplan;
    final PackagePinsView view;
    private final PackageTreeModel model = new PackageTreeModel();
    private final DataTable treeTable;
    private Command primaryNode;
    private Command secondaryNode;
    /** Whether the table expands to and shows the pins selected elsewhere. */
    private boolean autoExpand;

    public PackageTreeTablePanel(FloorplanView floorplan, PackagePinsView view) {
        super(new BorderLayout());
        this.floorplan = floorplan;
        this.view = view;
        treeTable = new DataTable(model, UiStrings.PackageTablePanel_PACKAGE_TABLE) {
            @Override
            public void setValueAt(Object value, int row, int column) {
                // the port named in a pin's Ports cell is placed there, as PackageFlatTable does
                if (PackageColumn.fromOrdinal(convertColumnIndexToModel(column)) == PackageColumn.PORTS_COL
                        && getRowAt(row) instanceof PackageTreeRow) {
                    // The parser may ask the user; an IllegalStateException means nothing is to be
                    // placed (no such signal, or a cancel), so the cell is left unchanged.
                    try {
                        value = PortValueParser.parse(getEditorComponent(), floorplan.getDesign(), value,
                                ((PackageTreeRow) getRowAt(row)).getSourceRow());
                    } catch (IllegalStateException e) {
                        return;
                    }
                }
                // Other columns and rows that are no pin rows take the value as given; a Ports
                // value is now the signal, or null to unplace.
                super.setValueAt(value, row, column);
            }
        };
        treeTable.setName("Package Pins Tree");
        add(new ScrollPaneFactory(treeTable), BorderLayout.CENTER);
        // The folders exist before the first reload, so getPrimaryNode and getSecondaryNode never
        // return null.
        primaryNode = folder(PRIMARY_NAME);
        secondaryNode = folder(SECONDARY_NAME);
    }

    private static Command folder(String name) {
        // Each call makes a new folder; reload replaces both nodes, so a node fetched earlier is
        // not the current one.
        return new Command(new Folder(DataType.CORE_FOLDER, name).getHandle());
    }

    public DataTable getTreeTable() {
        return treeTable;
    }

    /** The folder of the I/O banks. */
    public Command getPrimaryNode() {
        return primaryNode;
    }

    /** The folder of the pins that belong to no bank. */
    public Command getSecondaryNode() {
        return secondaryNode;
    }

    /**
     * Builds the rows again from the package pins of the design's device, keeping the rows that
     * were expanded.
     */
    public void reload() {
        // With no design, part or device the pin list is empty, and the tree holds only the empty
        // I/O banks folder.
        Design design = floorplan.getFloorplan();
        Part part = design != null ? design.getDevice() : null;
        Device device = part != null ? part.getDevice() : null;
        List<PackagePin> pins = device != null ? device.getPins() : new ArrayList<PackagePin>();

        // Linked maps keep banks in the order of their first pin in the device's list, and pins in
        // list order within a bank; pins of banks 2, 1, 2 give bank 2, then bank 1.
        Map<Integer, List<PackagePin>> pinsByBank = new LinkedHashMap<>();
        Map<Integer, IOBank> banks = new LinkedHashMap<>();
        List<PackagePin> unbanked = new ArrayList<>();
        for (PackagePin pin : pins) {
            IOBank bank = pin.getBank();
            if (bank == null) {
                unbanked.add(pin);
                continue;
            }
            // Banks are keyed by id, so two IOBank objects with one id count as one bank, and the
            // first one seen stands for it.
            banks.putIfAbsent(bank.getId(), bank);
            pinsByBank.computeIfAbsent(bank.getId(), id -> new ArrayList<>()).add(pin);
        }

        primaryNode = folder(PRIMARY_NAME);
        primaryNode.addItems(banks.values().iterator());
        secondaryNode = folder(SECONDARY_NAME);
        secondaryNode.addItems(unbanked.iterator());

        // Expansion is saved before the rows are replaced and restored after, so rows that were
        // open stay open.
        model.saveExpandState();
        List<PackageTreeRow> rows = new ArrayList<>();
        PackageTreeRow banksRow = new PackageTreeRow(floorplan, primaryNode);
        for (Map.Entry<Integer, IOBank> entry : banks.entrySet()) {
            PackageTreeRow bankRow = new PackageTreeRow(floorplan, entry.getValue());
            for (PackagePin pin : pinsByBank.get(entry.getKey())) {
                bankRow.addChild(bankRow.getChildrenCount(), new PackageTreeRow(floorplan, pin));
            }
            banksRow.addChild(banksRow.getChildrenCount(), bankRow);
        }
        // The I/O banks row is always added, even without banks; the dedicated pins row only when
        // some pin has no bank.
        rows.add(banksRow);
        if (!unbanked.isEmpty()) {
            PackageTreeRow pinsRow = new PackageTreeRow(floorplan, secondaryNode);
            for (PackagePin pin : unbanked) {
                pinsRow.addChild(pinsRow.getChildrenCount(), new PackageTreeRow(floorplan, pin));
            }
            rows.add(pinsRow);
        }
        model.setOriginalRows(rows);
        model.restoreExpandState();
    }

    /**
     * The package pins of the design, for the flat table.
     */
    public Collection<DeviceConstraint> getRows() {
        Design design = floorplan.getFloorplan();
        if (design == null || design.getDevicePackage() == null) {
            return new ArrayList<>();
        }
        // A new list each call, empty when there is no design or package, so callers may change it
        // without touching the package's map.
        return new ArrayList<>(design.getDevicePackage().getConstraintMap().keySet());
    }

    /** Empties the table while the signals of the design change; reload fills it again. */
    public void beginUpdate() {
        // Expansion is saved before the rows go, so the next reload can restore it.
        model.saveExpandState();
        model.clear();
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public boolean isAutoExpand() {
        return autoExpand;
    }

    /**
     * Expands to the rows of the selected pins, selects them and shows the first.
     */
    public void scrollToSelection(AddressFilter selection) {
        if (selection == null) {
            return;
        }
        List<DataObject> selected = selection.getDataObjects();
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // Everything is expanded first so that pins under collapsed banks have row indexes to
        // select.
        treeTable.expandAll();
        treeTable.clearSelection();
        int first = -1;
        for (int row = 0; row < treeTable.getRowCount(); row++) {
            Object value = treeTable.getRowAt(row);
            // Every matching row is added to the selection; the lowest index is kept for
            // scrolling.
            if (value instanceof PackageTreeRow && selected.contains(((PackageTreeRow) value).getSourceRow())) {
                treeTable.addRowSelectionInterval(row, row);
                if (first < 0) {
                    first = row;
                }
            }
        }
        // When no row matches, the selection stays cleared and the table does not scroll.
        if (first >= 0) {
            treeTable.scrollRectToVisible(treeTable.getCellRect(first, 0, true));
        }
    }

    public void expandAll() {
        treeTable.expandAll();
    }

    public void collapseAll() {
        treeTable.collapseAll();
    }

    public void expandFirstLevel() {
        treeTable.expandFirstLevel();
    }

    public boolean isEmpty() {
        // Counts the model's rows, so after beginUpdate or cleanup the table reads as empty.
        return model.getRowCount() == 0;
    }

    /** Shows the values of the columns again, after the design's columns changed. */
    public void reloadColumns() {
        model.fireTableDataChanged();
        treeTable.repaint();
    }

    public void cleanup() {
        // The rows are cleared before the model's own cleanup.
        model.clear();
        model.cleanup();
    }

    /** The rows of the tree; the columns are PackageColumn by ordinal, without the user columns. */
    static final class PackageTreeModel extends TableModelBase<PackageTreeRow> {
        @Override
        public int getColumnCount() {
            // The columns stop before USER_DEF_COL, so its ordinal is the count; an ordinal of 8
            // would give columns 0 to 7.
            return PackageColumn.USER_DEF_COL.ordinal();
        }

        @Override
        public String getColumnName(int column) {
            // column must be below getColumnCount, so fromOrdinal never names a user column here.
            return PackageColumn.fromOrdinal(column).getTitle();
        }
    }
}
