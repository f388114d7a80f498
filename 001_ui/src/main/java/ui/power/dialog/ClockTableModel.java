/*
 * Read-only table model that exposes a ClockInformation as two columns, clock name and period; row
 * indices map straight onto ClockInformation indices, so the row count follows its getSize().
 */
package ui.power.dialog;

import java.text.NumberFormat;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.ClockInformation;
import ui.utils.Formats;

class ClockTableModel extends AbstractTableModel
{
    private static final int COLUMN_COUNT = 2;

    private String[] columnNames;
    private ClockInformation clocks;

    public ClockTableModel( ClockInformation clocks )
    {
        this.clocks = clocks;
        columnNames = new String[COLUMN_COUNT];
        columnNames[0] = "Clock";
        columnNames[1] = "Period";
    }

    public String getColumnName( int column )
    {
        return columnNames[column];
    }

    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }

    public int getRowCount()
    {
        return clocks.getSize();
    }

    public Object getValueAt( int row, int col )
    {
        // A new format is fetched on every call, and both name and period are read for each cell.
        // Any column index other than 0 falls to the default branch and shows the period,
        // formatted by Formats.getDecimalFormat( 3 ) and suffixed with " ns".
        NumberFormat format = Formats.getDecimalFormat( 3 );
        String name = clocks.getName( row );
        float period = clocks.getPeriod( row );

        switch ( col )
        {
            case 0:
                return name;
            default:
                return format.format( period ) + " ns";
        }
    }
}
