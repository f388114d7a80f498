/*
 * Data table for the source panel. It takes its settings key from the panel, renders cells through
 * the panel's base renderer and, for a nested panel, selects the only row after each property
 * change.
 */
package ui.views.opensource;

import java.beans.PropertyChangeEvent;

import javax.swing.table.TableCellRenderer;

import ui.panel.selection.BaseCellRenderer;
import ui.frmwork.resources.Resource;
import ui.utils.ColumnOptions;
import ui.utils.table.DataTable;

class OpenSourceTreeTable extends DataTable {
  final OpenSourceTreePanel owner;

  OpenSourceTreeTable(OpenSourceTreePanel panel, Resource res) {
    super(res);
    owner = panel;
  }

  @Override
  public java.lang.String getSettingsKey() {
    return owner.getColumnsKey();
  }

  @Override
  public TableCellRenderer createRenderer(int col) {
    // Name cells keep the default renderer options; every other column, including Path, gets the
    // middle column option.
    if (col >= 0 && col < SourceColumn.getColumns().size() &&
        SourceColumn.getColumns().get(col) == SourceColumn.NAME) {
      return new BaseCellRenderer(owner);
    } else {
      BaseCellRenderer renderer = new BaseCellRenderer(owner);
      renderer.setColumnOptions(ColumnOptions.MIDDLE);
      return renderer;
    }
  }

  @Override
  public void onPropertyChange(PropertyChangeEvent event) {
    super.onPropertyChange(event);
    // This runs after the base handling, so the row count reflects the updated data.
    if (owner.nested) {
      if (owner.table.getRowCount() == 1) {
        owner.table.setSelectedRow(owner.table.getRowAt(0));
      }
    }
  }

  @Override
  public int[] getInitialColumnWidths() {
    // No initial width array is supplied.
    int[] b = null;
    return b;
  }

}
