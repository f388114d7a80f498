/*
 * Replaces JIDE's com.jidesoft.plaf.DelegateTableHeaderUI, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table header UI that hands the sizing of the header cells to a delegate.
 */
public class DelegateTableHeaderUI extends BasicTableHeaderUI {

    /** Works out the sizes of a header's cells. */
    public interface TableHeaderUIDelegate {
        /** The preferred width of the header cell of the column (view index). */
        int getPreferredWidth(int column);
    }

    private TableHeaderUIDelegate _headerUIDelegate;

    public static ComponentUI createUI(JComponent c) {
        return new DelegateTableHeaderUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        JTableHeader tableHeader = (JTableHeader) c;
        _headerUIDelegate = column -> {
            TableColumn tableColumn = tableHeader.getColumnModel().getColumn(column);
            TableCellRenderer renderer = tableColumn.getHeaderRenderer() != null ? tableColumn.getHeaderRenderer()
                    : tableHeader.getDefaultRenderer();
            return renderer.getTableCellRendererComponent(tableHeader.getTable(), tableColumn.getHeaderValue(), false,
                    false, -1, column).getPreferredSize().width;
        };
    }

    public TableHeaderUIDelegate getHeaderUIDelegate() {
        return _headerUIDelegate;
    }

    public void setHeaderUIDelegate(TableHeaderUIDelegate headerUIDelegate) {
        _headerUIDelegate = headerUIDelegate;
    }
}
