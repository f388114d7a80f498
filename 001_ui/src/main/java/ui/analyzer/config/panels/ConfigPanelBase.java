package ui.analyzer.config.panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import com.jidesoft.grid.TreeTableModel;

import ui.analysis.config.panels.TablePanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;

/**
 * Base of the table panels of the analyzer's configuration views (kernel arguments, compute
 * units, memories); a table panel of the analyzer, see {@link TablePanelBase}. Its table is a tree
 * table: the subclass adds its rows (addRow), top rows with a null parent and the others under
 * their parent row, and refresh shows them.
 */
public abstract class ConfigPanelBase extends TablePanelBase {

    /**
     * The tree table of the panel, as the subclass made it (createSortableTable); the same table
     * the base keeps as its table.
     */
    public DataTable table;

    /** The top rows of the table, in their order; populate clears them before adding anew. */
    protected final List<ExpandableTableRow> rows = new ArrayList<ExpandableTableRow>();

    protected ConfigPanelBase(Resource table) {
        super(table);
    }

    /**
     * Adds the row under the parent row, or as a top row when the parent is null. The table shows
     * it at the next refresh.
     */
    @SuppressWarnings("unchecked")
    protected void addRow(ExpandableTableRow parent, ExpandableTableRow row) {
        if (parent == null) {
            rows.add(row);
        } else {
            // The row is appended after the parent's existing children, so siblings keep the order
            // in which they were added.
            parent.addChildRow(parent.getChildren().size(), row);
        }
    }

    /** Expands every row of the table. */
    public void expandAll() {
        // Before the subclass has set its table, expanding does nothing.
        if (table != null) {
            table.expandAll();
        }
    }

    /** Collapses every row of the table. */
    public void collapseAll() {
        // Before the subclass has set its table, collapsing does nothing.
        if (table != null) {
            table.collapseAll();
        }
    }

    /** Puts the rows the subclass added into the table's model, then shows them. */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void reloadData() {
        // Until the subclass sets its table, the base's model is used.
        TableModel model = table != null ? table.getModel() : super.getTableModel();
        // A model that is not a TreeTableModel is left as it is, and the added rows never reach
        // it. The rows are copied, so rows added afterwards wait for the next reload.
        if (model instanceof TreeTableModel) {
            ((TreeTableModel) model).setOriginalRows(new ArrayList<ExpandableTableRow>(rows));
        }
        // The base reload comes after the rows are set, so it shows them.
        super.reloadData();
    }
}
