package ui.views.buspath;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Shows a child table of a path report in its row of the parent table: the table's header (when it
 * has one) above the table, without a scroll pane of its own.
 */
class TableWrapper extends JPanel {
    final ColumnGroupTable table;

    TableWrapper(ColumnGroupTable table) {
        super(new BorderLayout());
        this.table = table;
        // A table outside a scroll pane does not show its header, so it is added here by hand.
        if (table.getTableHeader() != null) {
            add(table.getTableHeader(), BorderLayout.NORTH);
        }
        add(table, BorderLayout.CENTER);
    }
}
