/*
 * Read-only table model that mirrors a ParamTable for export. Its sizes come from the table's gui
 * table and its column names from the table header. Each cell value is read on demand from
 * whatever renderer or editor the ParamTable resolves for that cell.
 */
package ui.data.coregen.config;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

class ExportTableModel extends AbstractTableModel
{
  final ParamTable table;
 ExportTableModel(ParamTable table)
  {
    this.table = table;
  }
  @Override
public int getRowCount()
  {
	return table.guiTable.getRowCount();
  }
  @Override
public int getColumnCount()
  {
	return table.guiTable.getColumnCount();
  }
  @Override
public String getColumnName(int column)
  {
    return table.getTableHeader().getColumnModel().getColumn(column).getHeaderValue().toString();
  }

    @Override
	public Object getValueAt(int row, int column)
    {
	// Image cells export as empty text, and cells with any other renderer fall back to the cell
	// editor's current value.
	TableCellRenderer r = table.getCellRenderer(row, column);
	    if (r instanceof ParamTableCellEditor) {
	        ParamTableCellEditor v = ((ParamTableCellEditor) r);
	        return v.getEditorValue();
	    }
	    if (r instanceof TextRenderer) {
	        TextRenderer t = (TextRenderer) r;
	        return t.getCellEditorValue();
	    }
	    if (r instanceof ImageRenderer) {
	        return "";
	    }
	    return table.getCellEditor(row, column).getCellEditorValue();
    }
}
