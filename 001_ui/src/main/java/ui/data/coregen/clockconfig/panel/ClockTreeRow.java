/*
 * Supplies one row of the clock tree table, wrapping either a folder (a ParamTableModelImpl) or a
 * single parameter entry. For each ClockColumn index it answers two questions from the table: what
 * value to show and whether the cell can be edited. Folder rows, and the COMP column of parameter
 * rows, hand back the row itself so the renderer can draw it. All other cells read their value
 * from data by column index.
 */
package ui.data.coregen.clockconfig.panel;

import ui.utils.table.TableModelBase;

public class ClockTreeRow extends ParamTreeRow {

    public ClockTreeRow(ParamTableModelImpl table, TableModelBase model) {
        super(table, model);
    }

    public ClockTreeRow(ParamEntry pin, TableModelBase model) {
        super(pin, model);
    }

    @Override
    public Object getCellValue(int iCol) {
        // Any index outside 0..column count-1 returns null instead of throwing.
        Object l = null;
        int iCount = ClockColumn.getColumns().size();
        if(iCol >= 0 && iCol < iCount)
        {
        	ClockColumn col = ClockColumn.getColumns().get(iCol);
        	// A folder row returns itself for every column, so each of its cells receives the same
        	// row object.
        	if(isFolder()) {
        		l = this;
        	}
        	else {
            	if(col == ClockColumn.COMP) {
            		l = this;
            	}
            	else {
            		l = data.getValue(iCol);
            	}
        	}
        }
        return l;
    }

    @Override
    public boolean isCellEditable(int iCol){
        boolean b = false;

        ClockTableModel model = (ClockTableModel)ownerModel;
        ClockColumn col = ClockTableModel.getColumns().get(iCol);

        // Precondition: iCol must be a valid ClockColumn index, because get() is called without a
        // range check. COMP, CLKSRC, DIVISOR0 and DIVISOR1 are editable. RANGE and any enum value
        // not listed here (such as CLASS) leave b false.
        switch (col) {
            case COMP:
                b = true;
                break;
            case CLKSRC:
                b = true;
                break;
            case DIVISOR0:
            case DIVISOR1:
                b = true;
                break;
            case RANGE:
                b = false;
                break;
        }
        return b;
    }
}
