package ui.views;

import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataObject;

/**
 *    Provides a three-column table listing the id, name, and type of each selected object.
 *	@see javax.swing.table.AbstractTableModel
 */
class SelectionTableModel extends AbstractTableModel {
    /**
     * COLUMN_EXTRA is outside the three reported columns and falls to the "none" branch.
     */
    static final int COLUMN_ID = 0;
    static final int COLUMN_NAME = 1;
    static final int COLUMN_TYPE = 2;
    static final int COLUMN_EXTRA = 3;
    /**
     * Order must match the COLUMN_ constants; getColumnName throws for an index of 3 or more.
     */
    private final String[] columnNames = { "Id", "Name", "Type" };
    final SelectionView view;

    /**
     *    Initialize the table model.
     */
    SelectionTableModel(SelectionView view) {
        super();
        this.view = view;
    }

    /**
     *  Get the total number of columns: id, name, and type.
     *	@return	The value of three, reflecting the number of columns on the display.
     */
    @Override
    public int getColumnCount() {
        // Must stay equal to the length of columnNames.
        return 3;
    }

    /**
     *  Get the total number of entries in the table. This is equal to the
     *	number of objects in the selection.
     *	@return	The number of objects in the selection, where each object represents
     *			one row entry.
     */
    @Override
    public int getRowCount() {
        // Reads the view's current data model, so a swapped model is seen without rebuilding.
        return view.dataModel.getCount();
    }

    /**
     *  Provide the titles for each column.
     *	@param	column	The index identifier for the column whose name is returned.
     *	@return	The name of the requested column.
     */
    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     *  Get the value at the specified row and column. The id column holds the 1-based
     *	sorted row number; the name and type columns come from the selected object.
     *	@param	row	   		The 0-based row identifier.
     *	@param	column		The 0-based identifier of the requested column.
     *	@return	The value of the cell for the provided row and column.
     */
    @Override
    public Object getValueAt(int row, int column) {
        // A row with no object gives an empty cell in every column.
        DataObject dataObject = view.dataModel.getObjectAt(row);
        if (dataObject == null)
            return null;

        if (column == COLUMN_NAME)
            return dataObject.getName();
        else if (column == COLUMN_TYPE)
            return dataObject.getTypeName();
        else if (column == COLUMN_ID) {
            // The id shows the sorted position plus one, so row 0 sorted first displays 1.
            return (view.table.getSortedRowAt(row) + 1);
        }
        else
            return "none";
    }

    /**
     *  Return the class type for the cell at the specified column index. The id column
     *	holds Integer values; all other columns hold String values.
     *	@param column The 0-based index identifying the column's data type.
     *	@return The class type of the data in the column.
     */
    @Override
    public Class getColumnClass(int column) {
        // Integer is declared so the id column sorts numerically rather than as text.
        if (column == COLUMN_ID)
            return Integer.class;
        else
            return String.class;
    }

    /**
     *  Prevent the user from editing the data directly in the table.
     *	@param	row and 	column	The 0-based row and column identifying the data cell
     *				   			whose editable status is checked.
     *	@return	True if the information in the column is editable; otherwise false.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

}
