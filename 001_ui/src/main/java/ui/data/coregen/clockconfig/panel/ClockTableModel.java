package ui.data.coregen.clockconfig.panel;

import java.util.List;

import ui.utils.table.TableModelBase;

/**
 * The rows of the clock tree table, with the columns of ClockColumn.
 */
public class ClockTableModel extends TableModelBase<ParamTreeRow> {

    public ClockTableModel(List<? extends ParamTreeRow> rows) {
        super(rows);
    }

    /** The columns in the order of the model. */
    public static List<ClockColumn> getColumns() {
        return ClockColumn.getColumns();
    }

    @Override
    public int getColumnCount() {
        return ClockColumn.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        return ClockColumn.getColumns().get(column).getTitle();
    }
}
