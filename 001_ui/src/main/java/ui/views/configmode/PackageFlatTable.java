/*
 * Swing table for the package pin view that builds a renderer and editor for each column from its
 * header title and turns cell edits into design commands. Column lookups go through
 * PackageColumn.fromTitle on the displayed name. Row and model lookups unwrap the table's model
 * wrappers down to the PackageTableModel beneath. setValueAt first checks port, prohibit and I/O
 * standard edits, then hands the value to the model, shows any failure as an error bubble under
 * the cell and flushes pending Tcl console commands. The owning panel supplies the floorplan, the
 * design and the row objects.
 */
package ui.views.configmode;

import com.google.common.primitives.Ints;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.TclConsole;
import ui.actions.PortCommands;
import ui.createport.DirectionEditor;
import ui.createport.IoStandardEditorModel;
import ui.panel.selection.LowCapRenderer;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.signal.PortSignal;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.render.NumberTableCellRenderer;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.popup.MarkerSeverity;
import ui.utils.table.BaseTable;
import ui.utils.grid.table.cells.CellEditorAdapter;
import ui.views.PinCellEditor;
import ui.views.SignalCellEditor;
import ui.views.cells.PortsRenderer;
import ui.views.cells.ProhibitEditor;
import ui.views.cells.ProhibitRenderer;
import ui.views.ports.IoStdCellEditor;

class PackageFlatTable extends BaseTable {
    /**
     * Owning panel. Its floorplan may still be null, which getHiddenColumns checks; the renderer,
     * editor and setValueAt paths read the design from it without checking.
     */
    final PackageTablePanel panel;

    public PackageFlatTable(PackageTablePanel panel) {
        // set before the superclass constructor, which asks getHiddenColumns
        this.panel = panel;
        super(UiStrings.PackageTablePanel_PACKAGE_TABLE);
    }

    public void replacePackages(Iterator things) {
        // Skips the call when no package model is found.
        if (getPackageModel() != null) {
            getPackageModel().replacePackages(things);
        }
    }

    final void reloadColumns() {
        // The saved table preference is read before the model rebuilds its columns, which fires a
        // structure change, and is reapplied afterwards so the layout survives the reload.
        final String tablePref = TableUtils.getTablePreferenceByName(this);
        if (getPackageModel() != null) {
            getPackageModel().reloadColumns();
        }
        TableUtils.setTablePreferenceByName(this, tablePref);
    }

    final DeviceConstraint getPackageAt(int row) {
        return getPackageModel() != null ? getPackageModel().getPackageAt(row)
                : null;
    }

    /**
     * Unwraps any sorting or filtering wrappers around the table's model to reach the
     * PackageTableModel.
     */
    private PackageTableModel getPackageModel() {
        return (PackageTableModel) TableModelWrapperUtils
                .getActualTableModel(getModel());
    }

    @Override
    public String getPreferenceKey() {
        return "PACKAGE_FLAT_TABLE_COLUMNS";
    }

    @Override
    public int[] getHiddenColumns() {
        // Returns null, not an empty array, when nothing is hidden; it also returns null before
        // the floorplan is set. Only the low cap column can be hidden, and only when the package
        // has no low cap pins.
        if (panel.floorplan == null) {
            return null;
        }

        List<Integer> indices = new ArrayList<Integer>();
        if (!panel.floorplan.getDesign().getPackageInfo().hasLowCapPins()) {
            indices.add(findColumnIndex(PackageColumn.LOWCAP_COL));
        }
        return indices.isEmpty() ? null : Ints.toArray(indices);
    }

    /**
     * Scans the model's column names for the column's title, comparing null to null for a
     * title-less column, and returns -1 if none matches. For example, LOWCAP_COL looks for "Low
     * Cap".
     */
    private int findColumnIndex(PackageColumn packColumn) {
        assert packColumn != PackageColumn.USER_DEF_COL;
        String colName = packColumn.getTitle();

        for (int i = 0; i < getModel().getColumnCount(); i++) {
            String itsColName = getModel().getColumnName(i);
            boolean foundCol = colName != null ? colName.equals(itsColName)
                    : itsColName == null;
            if (foundCol) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TableCellRenderer createRenderer(int x) {
        PackageColumn column = PackageColumn.fromTitle(
                getColumnName(x));

        // The count, SLR and bank columns get right-aligned numbers, and Vcco gets the comma
        // highlighter. Every column without its own case, user columns included, gets the name
        // renderer.
        switch (column) {
        case AVAILABLE_COL:
        case CHIP_COL:
        case BANK_COL:
            NumberCellRenderer numberRenderer = new NumberCellRenderer();
            numberRenderer.setHorizontalAlignment(SwingConstants.TRAILING);
            return numberRenderer;
        case PORTS_COL:
            return new PortsRenderer();
        case PROHIBIT_COL:
            return new ProhibitRenderer();
        case LOWCAP_COL:
            return new LowCapRenderer(panel);
        case IO_STD_COL:
            // The I/O standard cell is drawn by an editor model wrapped as a renderer, so it looks
            // like its editor. It reads the floorplan's design when the renderer is created.
            return new CellEditorAdapter(new IoStandardEditorModel(
                    panel, panel.floorplan.getDesign()));
        case MIN_TRACE_DELAY_COL:
        case MAX_TRACE_DELAY_COL:
            // Trace delays show at least one integer digit and at most two fraction digits, so
            // 12.3456 shows as 12.35.
            NumberFormat nf = new DecimalFormat();
            nf.setMinimumIntegerDigits(1);
            nf.setMaximumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            return new NumberTableCellRenderer(panel, nf);
        case VCCO_COL:
            return new CommaHighlightRenderer(this, panel);
        default:
            return new NameCellRenderer(this, panel, column);
        }
    }

    @Override
    public TableCellEditor createEditor(int x) {
        PackageColumn column = PackageColumn.fromTitle(
                getColumnName(x));

        // Only the ports, prohibit, I/O standard and direction columns get an editor from here;
        // all other columns get null.
        switch (column) {
        case PORTS_COL:
            return new PortsEditor(panel.floorplan);
        case PROHIBIT_COL:
            return new ProhibitEditor();
        case IO_STD_COL:
            return new IOStdEditor(panel.floorplan);
        case DIR_COL:
            return new DirectionEditor();
        default:
            return null;
        }
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = super.getCellEditor(row, column);
        // Tell the editor which object of the row is being edited.
        if (editor instanceof SignalCellEditor) {
            DataObject obj = panel.getObjectAtRow(row);
            assert obj instanceof PortSignal;
            ((SignalCellEditor) editor).setEditedObjects(Arrays
                    .asList((PortSignal) obj), panel.floorplan);
        } else if (editor instanceof PinCellEditor) {
            DataObject obj = panel.getObjectAtRow(row);
            assert obj instanceof DeviceConstraint;
            ((PinCellEditor) editor).setEditedObjects(Arrays
                    .asList((DeviceConstraint) obj), panel.floorplan);
        }
        return editor;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PackageColumn packColumn = PackageColumn.fromTitle(
                getColumnName(column));

        // The view row is converted to the wrapper model row and then to the row of the actual
        // package model, so the object is the pin under the cursor even when the table is sorted.
        int modelRow = convertRowIndexToModel(row);
        int actualRow = TableModelWrapperUtils
                .getActualRowAt(getModel(), modelRow);
        DataObject obj = panel.getObjectAt(actualRow);

        Design design = panel.floorplan.getDesign();
        if (packColumn == PackageColumn.PORTS_COL) {
            try {
                // The typed port text is parsed into a value for this pin. An
                // IllegalStateException aborts the edit; its message is shown in a bubble only
                // when it is a valid string, and focus returns to the table either way.
                aValue = PortValueParser.parse(getEditorComponent(),
                        design, aValue, obj);
            } catch (IllegalStateException ex) {
                if (StringUtils2.isValid(ex.getMessage())) {
                    showErrorBubble(row, column, ex.getMessage(), null);
                }
                requestFocusInWindow();
                return;
            }
        } else if (packColumn == PackageColumn.PROHIBIT_COL) {
            // Only switching prohibit on is checked. Ports already placed on the pin are named,
            // with "is" for one and "are" for several, and any answer other than Yes cancels the
            // edit. Otherwise the ports are unplaced before the value reaches the model.
            if (aValue == Boolean.TRUE) {
                Collection<PortSignal> portSigs = design.getSignalModel().getSignalTree().getSignalsFor(design,
                        obj);

                if (!portSigs.isEmpty()) {
                    final String title = "Prohibiting " + obj;
                    String message = StringUtils2.joinNames(portSigs)
                            + (portSigs.size() == 1 ? " is " : " are ");
                    message += " already placed and will be unplaced first. "
                            + "Would you like to continue?";
                    int ans = CustomOptionPane
                            .showTypedDialog(this, message, title,
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE);
                    requestFocusInWindow();
                    if (ans != JOptionPane.YES_OPTION) {
                        return;
                    }
                    PortCommands pcmds = new PortCommands();
                    pcmds.unplacePorts(design, portSigs);
                }
            }
        } else if (packColumn == PackageColumn.IO_STD_COL) {
            // The text is resolved to the package's I/O standard. If it equals the current cell
            // value, including both being null, the edit is dropped and no command is issued.
            aValue = design.getPackageInfo()
                    .findIoStandard(aValue.toString());
            Object oldValue = getValueAt(row, column);
            if (aValue == null ? oldValue == null : aValue.equals(oldValue)) {
                return;
            }
        }

        // Any exception from the model, such as a failed placement rethrown as
        // IllegalStateException, becomes an error bubble. Pending Tcl console commands are flushed
        // whether or not the edit failed.
        try {
            super.setValueAt(aValue, row, column);
        } catch (Exception ex) {
            showErrorBubble(row, column, ex.getMessage(), null);
        } finally {
            if (TclConsole.getInstance().hasPendingCommands()) {
                TclConsole.getInstance().flushPendingCommands();
            }
        }
        requestFocusInWindow();
    }

    private void showErrorBubble(int row, int column, String message,
            Resource resource) {
        // An open editor is cancelled first, so its value is discarded and the bubble does not sit
        // over a live edit.
        if (isEditing()) {
            cellEditor.cancelCellEditing();
        }
        
        Rectangle cellRect = getCellRect(row, column, false);
        // The bubble appears only when the cell is at least partly visible; otherwise the message
        // is dropped.
        if (getVisibleRect().intersects(cellRect)) {
            LabeledList label = new LabeledList(message, null);
            label.setSize(new Dimension(600, 100));
            label.setText(message);

            final BubblePopup errorBubble = new BubblePopup(
                    label);
            errorBubble.setSeverity(MarkerSeverity.ERROR);
            ErrorBubbleMouseListener dismissOnClick = new ErrorBubbleMouseListener(this, errorBubble,
                    label);
            label.addMouseListener(dismissOnClick);
            // The bubble is anchored at the cell's horizontal centre and bottom edge. A cell at x
            // 100 and y 40 that is 200 wide and 20 high puts the anchor at (200, 60).
            errorBubble.show(PackageFlatTable.this,
                    (int) cellRect.getCenterX(),
                    (int) cellRect.getY()
                            + (int) cellRect.getHeight());

            // After 4000 ms the timer calls ErrorBubbleTimeout with the bubble, the label and the
            // click listener.
            Timer timer = new Timer(4000, new ErrorBubbleTimeout(this, errorBubble, label, dismissOnClick));
            timer.start();
        }

    }

}
