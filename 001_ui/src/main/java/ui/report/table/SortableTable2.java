/*
 * A base table turned into a sortable report table with left-aligned cells and a fixed column
 * order. It also gets a header popup menu and a right-click menu that exports its content.
 */
package ui.report.table;

import java.text.DecimalFormat;

import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.ColumnOptions;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;

/**
 * Sortable report table with a context menu for exporting its content.
 */
public class SortableTable2 extends BaseTable {

    /**
     * Shared formatter that keeps up to three fraction digits, so 1.23456 prints as "1.235" and
     * 2.0 as "2".
     */
    public static DecimalFormat numberFormat = new DecimalFormat("#.###");

    /**
     * Constructor to initialize with resource
     */
    public SortableTable2(Resource resource) {
        super(null, resource);
        initLayout();
    }

    /**
     * Constructor to initialize with TableModel
     */
    public SortableTable2(TableModel value, Resource resource) {
        super(value, resource);
        initLayout();
    }

    @Override
    protected void initTable(int value, Resource resource) {
        super.initTable(value, resource);
        // Sorting and the right-click listener are added on top of the base table setup.
        setSortable(true);

        addMouseListener(new TableContextMenuListener(this));
    }

    private void initLayout() {
        TableHelper.installHeaderPopupMenu(this);
        // Columns cannot be dragged, so they always keep their model order.
        getTableHeader()
                .setReorderingAllowed(false);
        setDefaultAlignment(ColumnOptions.LEFT);
    }
}
