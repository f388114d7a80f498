/*
 * Lists the check results for the violation table and decides which ViolationColumns appear.
 * Visible columns are worked out lazily from the results and cached until clear(), and each
 * visible index maps to a column ordinal for the rows. CATEGORIES and RULE_SPEC are never shown.
 * Any other column is shown only when RuleFormatter finds data for it in the results.
 */
package ui.violation.table;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.ToolTipSupport;

import java.util.ArrayList;
import java.util.List;

import ui.utils.table.TableModelBase;

class ViolationTableModel extends TableModelBase implements ToolTipSupport
{
    // list of check results
    private List<CheckResult> resultsList;
    /**
     * Null means the visible columns have not been worked out yet.
     */
    private List<ViolationColumn> columns = null;

    public ViolationTableModel(
                List<CheckResult> resultsList,
                List<?> models
             )
    {
        super( models);
        this.resultsList = resultsList;
    }

    public  List<CheckResult>    getResultsList(){
        return resultsList;
    }

    /**
     * Returns "-" for an index with no row. Otherwise the row is asked for the value at the
     * column's ordinal, not at the visible position.
     */
    public  Object    getValueAt(int rowIdx, int colIdx){
        Row row = getRow(rowIdx);
        if (row == null)
            return "-";

        return row.getValueAt( getColumnIndex(colIdx));
    }

    public int getColumnCount(){
        return getColumns().size();
    }

    public List<ViolationColumn> getColumns() {
        if (columns != null)
            return columns;
        columns = new ArrayList<ViolationColumn>();
        // Kept in enum order. For example, if only NAME and IMPACT have data, visible column 1 is
        // IMPACT, and getColumnIndex(1) returns IMPACT.ordinal().
        for (ViolationColumn p : ViolationColumn.values()) {
            if (p.equals(ViolationColumn.CATEGORIES))
                continue;
            if (p.equals(ViolationColumn.RULE_SPEC))
                continue;
            if (RuleFormatter.hasFieldData( p, resultsList)) {
                columns.add(p);
            }
        }
        return columns;
    }

    public String getColumnName(int colIdx){
        return getColumns().get(colIdx).getTitle();
    }

    public int getColumnIndex(int colIdx){
        return getColumns().get(colIdx).ordinal();
    }

    /**
     * Every column reports String, whatever its index.
     */
    public  Class getColumnClass(int colIdx){
        switch(colIdx) {
            default:
                return String.class;
        }
    }

    public void clear() {
        super.clear();
        // Dropping the cache makes the next getColumns call recompute the visible columns.
        columns = null;
    }

    /**
     * Returns tooltip text for column header
     * @param colIndex the column index to get tooltip text for.
     *
     * @return tooltip text for the column header.
     */
    public String getToolTipText(int colIndex) {
        return getColumns().get(colIndex).getDescription();
    }

}
