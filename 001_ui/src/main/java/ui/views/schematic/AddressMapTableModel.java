/*
 * Table model for the address map. It registers eight fixed columns, from the name to the slave
 * high address, in a ColumnModel that answers the column count, names and classes and maps view
 * positions to model indexes. The column indexes match the ones AddressMapRow uses. The name cell
 * of any row that does not wrap a connection spans the columns after it.
 */
package ui.views.schematic;

import com.jidesoft.grid.CellSpan;

import java.util.List;

import ui.data.addr.Connection2;
import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;
import ui.utils.table.TableModelBase;

public class AddressMapTableModel extends TableModelBase
{
  /**
   * Model indexes of the columns; AddressMapRow and AddressComboBoxEditor use the same numbers,
   * with base address at 3 and range at 4.
   */
  private static final int COL_NAME = 0;
  private static final int COL_INTERFACE = 1;
  private static final int COL_SLAVE_SEGMENT = 2;
  private static final int COL_MASTER_BASE = 3;
  private static final int COL_RANGE = 4;
  private static final int COL_MASTER_HIGH = 5;
  private static final int COL_SLAVE_BASE = 6;
  private static final int COL_SLAVE_HIGH = 7;

  protected ColumnModel columns;
  final ViewCommands owner;
  
  
  public AddressMapTableModel(ViewCommands outer, List<AddressMapRow> data)
  { super(data);
    owner = outer;
    columns = new ColumnModel();
    initColumns();
  }
  
  protected void initColumns()
  {
    columns.addColumn(new ColumnDescriptor(COL_NAME, String.class, "Name"));
    columns.addColumn(new ColumnDescriptor(COL_INTERFACE, String.class, "Interface"));
    columns.addColumn(new ColumnDescriptor(COL_SLAVE_SEGMENT, String.class, "Slave Segment"));
    columns.addColumn(new ColumnDescriptor(COL_MASTER_BASE, String.class, "Master Base Address"));
    columns.addColumn(new ColumnDescriptor(COL_RANGE, String.class, "Range"));
    columns.addColumn(new ColumnDescriptor(COL_MASTER_HIGH, String.class, "Master High Address"));
    columns.addColumn(new ColumnDescriptor(COL_SLAVE_BASE, String.class, "Slave Base Address"));
    columns.addColumn(new ColumnDescriptor(COL_SLAVE_HIGH, String.class, "Slave High Address"));
  }
  
  /**
   * Converts between a displayed column position and its fixed model index by asking the column
   * model.
   */
  public int toModelColumn(int viewColumn)
  {
    return columns.toModelIndex(viewColumn);
  }
  
  public int toViewColumn(int modelColumn)
  {
    return columns.toViewIndex(modelColumn);
  }

  @Override
  public int getColumnCount()
  { return(columns.getColumnCount());
  }
  
  @Override
  public String getColumnName(int column)
  {
    return(columns.getColumnName(column));
  }
  
  @Override
  public Class getColumnClass(int column)
  {
    return(columns.getColumnClass(column));
  }
  
  @Override
  public CellSpan getCellSpanAt(int row, int column)
  { if (column == COL_NAME)
    { if (((AddressMapRow)getRow(row)).getSourceRow() instanceof Connection2)
        return(super.getCellSpanAt(row, column));
      else
        // The name of a group row spans the following columns
        return(new CellSpan(row, COL_NAME, 1, getColumnCount() - 1));
    }
    else
      return(super.getCellSpanAt(row, column));
  }
}
