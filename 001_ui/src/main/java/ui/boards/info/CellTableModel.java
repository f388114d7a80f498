/*
 * Table model that lists ObjectCell rows in a single column and keeps a reference to the
 * CatalogPanel that owns it.
 */
package ui.boards.info;

import java.util.ArrayList;

import ui.utils.table.TableModelBase;

class CellTableModel extends TableModelBase<ObjectCell>
{
  final CatalogPanel owner;
  public CellTableModel(CatalogPanel catalogPanel, ArrayList<ObjectCell> rows)
  {
    super(rows);
    owner = catalogPanel;
  }

  public int getColumnCount()
  {
    return 1;
  }

  public int getRowCount() {
	  return super.getRowCount();
  }
}
