/*
 * Table model over the tree's rows whose column count and header names follow the visible columns
 * from Column, in the order Enable, Name, Information; every column reports String as its class.
 */
package ui.data.coregen.config.presets;

import java.util.List;

import ui.utils.table.TableModelBase;

public class ColumnsTableModel extends TableModelBase {

    final GenSettings owner;

    public ColumnsTableModel(GenSettings theOwner, List theRows) {
        super(theRows);
        owner = theOwner;
    }

    @Override
    public int getColumnCount() {
        return Column.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        if (column < 0 || column >= Column.getColumns().size())
            return "";
        
        return Column.getColumns().get(column).getLabel();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

}
