/*
 * Panel that hosts the package pin table. It creates a PackageFlatTable bound to itself, installs
 * a PackageTableModel for the floorplan and feeds pins to that model through replaceObjects. It
 * also supplies row objects, context menus and drag-and-drop to the table, and hands drag-and-drop
 * to the floorplan's package pins view. getObjectAt expects a row of the actual package model;
 * getObjectAtRow first converts a sorted view row.
 */
package ui.views.configmode;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.boards.widgets.TablePanelBase;
import ui.data.prefs.ActionSource;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.device.pins.DeviceConstraint;
import ui.frmwork.CommandId;
import ui.actions3.ConstraintMenu;
import ui.actions3.MenuItem;
import ui.actions3.PinBlockMenu;
import ui.strings.UiStrings;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.FloorplanView;

/**
 * The package table view (table of device package pins).
 */
public class PackageTablePanel extends TablePanelBase {
    /**
     * Assigned only after the base constructor returns; PackageFlatTable.getHiddenColumns returns
     * null while it is still unset.
     */
    transient FloorplanView floorplan;

    /**
     * Constructs a package pin table panel for the given floorplan.
     * 
     * @param fp
     *            the floorplan for which to create the table
     */
    public PackageTablePanel(FloorplanView fp) {
        super(fp, UiStrings.PackageTablePanel_PACKAGE_TABLE);

        if (fp.getDesign() == null) {
            throw new IllegalStateException(
                    "PackageTablePanel needs a Floorplan");
        }
        floorplan = fp;

        // The model is installed after the design check, since PackageTableModel reads the design
        // at once.
        setModel(new PackageTableModel(floorplan));

        setExportable(true);
        setFloatable(false);
        TableHelper.installDefaults(table);
    }

    public void loadAll(Collection<DeviceConstraint> packages) {
        loadObjects(packages.iterator());
    }

    @Override
    public DataObject getObjectAt(int row) {
        // The pin from the actual package model row is returned as a DataObject.
        return (DataObject) ((PackageFlatTable) table).getPackageAt(row);
    }

    /** The object shown in the view row of the table (the row as sorted), see getObjectAt. */
    public DataObject getObjectAtRow(int row) {
        PackageFlatTable flatTable = (PackageFlatTable) table;
        int modelRow = flatTable.convertRowIndexToModel(row);
        // Two conversions happen here: the table maps the view row to its wrapper model row, then
        // the wrappers are unwrapped to the actual model row. For example, view row 0 under a
        // descending sort may be model row 9.
        return getObjectAt(TableModelWrapperUtils.getActualRowAt(flatTable.getModel(), modelRow));
    }

    @Override
    protected void replaceObjects(Iterator things) {
        ((PackageFlatTable) table).replacePackages(things);
    }

    public void reloadColumns() {
        ((PackageFlatTable) table).reloadColumns();
    }

    @Override
    protected BaseTable createTable() {
        // The new table is stored in the base field before it is returned, so the casts in the
        // other methods find a PackageFlatTable.
        table = new PackageFlatTable(this);
        return table;
    }

    @Override
    protected void addExportItems(JPopupMenu popupMenu) {
        MenuItem exportPinoutItem = null;
        // If building the export item throws IllegalStateException, the menu goes without it.
        // Otherwise the item is added but is visible only when the floorplan context allows pinout
        // export.
        try {
            exportPinoutItem = new MenuItem(CommandId.EXPORT_PINOUT, floorplan);
        } catch (IllegalStateException ex) {
            // leave the item out
        }
        if (exportPinoutItem != null) {
            popupMenu.add(exportPinoutItem);
            exportPinoutItem.setVisible(floorplanContext.isPinoutExportable());
        }
    }

    @Override
    protected void populatePopupMenu(JPopupMenu popupMenu) {
        // The menu acts on the selected rows plus any ports selected elsewhere in the shared
        // selection set. They are gathered into a new list, so adding the ports leaves the
        // returned selection untouched.
        Collection<DataObject> subjects = new ArrayList<DataObject>(getSelectedObjects());
        subjects.addAll(getSelectionSet().getSelected(DataType.PORT));
        ConstraintMenu constraintMenu = new ConstraintMenu(floorplan, subjects);
        PinBlockMenu pbm = new PinBlockMenu(floorplan, subjects);

        popupMenu.add(constraintMenu.createSelectionMenu());
        popupMenu.add(new MenuItem(ActionSource
                .createCopyAction(getTableComponent()),
                UiStrings.PackageTablePanel_COPY_ALL_CONTENT_FROM_SELECTED_ROWS));
        popupMenu.addSeparator();
        popupMenu.add(constraintMenu.createPlaceItem());
        popupMenu.add(constraintMenu.createUnplaceItem());
        popupMenu.addSeparator();
        popupMenu.add(constraintMenu.createProhibitItem(subjects));
        popupMenu.add(constraintMenu.createAllowItem(subjects));
        popupMenu.add(floorplan.getPackagePinsView().createMenuItem(floorplan));
        popupMenu.addSeparator();
        popupMenu.add(pbm.createBlockItem());
        popupMenu.add(pbm.createAddItem());
        popupMenu.add(pbm.createRemoveItem());
        popupMenu.addSeparator();
        pbm.addExtraItems(popupMenu);
    }

    @Override
    public void dragExit(DropTargetEvent e) {
        // The package pins view is told about the drag exit before the base panel handles it.
        floorplan.getPackagePinsView().dragExit(e);
        super.dragExit(e);
    }

    @Override
    protected void dropObjects(DataObject d, Collection<DataObject> subjects) {
        floorplan.getPackagePinsView().dropObjects(d, subjects);
    }

    @Override
    protected Collection<DataObject> getDropTargets(DataObject d) {
        return floorplan.getPackagePinsView().getDropTargets(d);
    }

    @Override
    public String getName() {
        return "Package Pins";
    }

    @Override
    protected SortableTable createSortableTable() {
        // Delegates to createTable, so each call makes and stores a fresh PackageFlatTable.
        return createTable();
    }
}
