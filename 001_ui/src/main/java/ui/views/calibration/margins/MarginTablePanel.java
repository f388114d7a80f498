/*
 * Tree-table panel that shows a MarginTableModel for a CalibrationModel. Construction builds the
 * model, expands all rows, turns sorting off, fits the columns and wraps the scroll pane in an
 * overlay. reset builds a fresh model from the view's current state, covers the table with a
 * message when it has no rows, and reports the outcome back through setActionsEnabled and
 * setHasMargins. The context menu offers a spreadsheet export of the table.
 */
package ui.views.calibration.margins;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ui.panel.selection.table.TreeTablePanel;
import ui.data.prefs.DataObject;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.utils.StringUtils2;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.TableHelper;
import ui.utils.swing.SwingUtils;
import ui.frmwork.resources.Resource;

public class MarginTablePanel extends TreeTablePanel implements ColumnDraggableSupport {
    protected CalibrationModel marginView;
    protected MarginTableModel model;
    protected boolean pairwise;
    protected ComponentWrapper overlay;

    public MarginTablePanel(CalibrationModel value) {
        // Pairwise by default.
        this(value, true);
    }

    public MarginTablePanel(CalibrationModel value, boolean isPair) {
        super(null, (Resource) null);
        String title = "Tree Table";
        this.pairwise = isPair;
        this.marginView = value;
        buildTable();
    }

    protected void createModel() {
        model = new MarginTableModel(new ArrayList<MarginRow>(), this.marginView, this.pairwise);
    }

    private void buildTable() {
        createModel();
        setTreeModel(this.model);

        // Expanded so byte and nibble rows show at once; with sorting off the rows keep index
        // order.
        table.expandAll();
        table.setSortable(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        TableHelper.fitAllColumns(table);

        // The overlay wraps the scroll pane, and the overlay rather than the bare pane is added to
        // the panel, so messages can cover the table.
        overlay = new ComponentWrapper(scrollPane, false);
        add(overlay);
    }

    /**
     * A new model is built rather than the old one updated, so row choices, prefixes and units all
     * follow the view's current selections; the header is repainted for the units.
     */
    public void reset() {
        clearRows();

        createModel();
        setTreeModel(model);
        expandAll();

        TableHelper.fitAllColumns(table);
        table.getTableHeader().repaint();

        // An empty table is covered by the view's calibration message instead.
        if (model.getRowCount() > 0) {
            overlay.setOverlayVisible(false);
        } else {
            showCalibrationMessage();
            overlay.setOverlayVisible(true);
        }
        setActionsEnabled(marginView.getMarginIndex());
        marginView.setHasMargins(model.getRowCount() > 0);
    }

    /**
     * Falls back to a fixed message when the view's text is empty or otherwise not valid by
     * StringUtils2.isValid.
     */
    private void showCalibrationMessage() {
        String value = marginView.getCalibrationText();
        if (!StringUtils2.isValid(value)) {
            value = "Cannot read calibration pattern margin data";
        }
        overlay.showMessage(value, (Resource) null);
    }

    @Override
    protected SortableTable createTable() {
        // Sets the table field as well as returning it.
        table = new MarginFilterTable(this, getResource());
        return table;
    }

    @Override
    protected void showContextMenu(MouseEvent event) {
        JPopupMenu menu = new PopupMenu();

        String menuTitle = "Export to Spreadsheet...";
        // Needs the view's host, whose parent frame becomes the owner of the export.
        menu.add(new MenuItem(TableHelper.createExportAction(marginView.getHost().getParentFrame(), table), (Resource) null));

        SwingUtils.showPopup(menu, event);
    }

    @Override
    public DataObject getDataObject(int value) {
        return null;
    }

    /**
     * The name column cannot be dragged; every other column can.
     */
    public boolean isColumnDraggable(int value) {
        return value != 0;
    }

    @Override
    protected void addMenuItems(JPopupMenu menu) {
    }

    @Override
    public Icon getIcon(DataObject object) {
        return null;
    }

    @Override
    public void cleanup() {
        // The reference to the view is dropped last, after the superclass cleanup and the rows are
        // cleared.
        super.cleanup();
        clearRows();
        marginView = null;
    }
}
