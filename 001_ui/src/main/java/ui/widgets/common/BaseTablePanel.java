package ui.widgets.common;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import com.jidesoft.grid.SortableTable;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.table.BaseTable;
import ui.views.ProjectView;

/**
 * A panel of a view that shows objects as the rows of a flat table: the subclass makes the table
 * (createTableView), fills its model from the rows it is given (loadRows) and says which object a
 * model row stands for (getItemAt). The panel keeps the selection in step with the view's and
 * gives the rows' popup menu.
 */
public abstract class BaseTablePanel extends CellRenderContext {

  /** The view whose objects the panel shows and whose selection it follows. */
  public final ProjectView parentView;

  protected BaseTablePanel(ProjectView parentView, boolean isSubPanel, Resource resource) {
    // A null view gives the panel no project window.
    super(parentView != null ? parentView.getProjectWindow() : null, isSubPanel, resource);
    this.parentView = parentView;
  }

  /** Fills the table model from the rows (objects of the view). */
  protected abstract void loadRows(Iterator<? extends Object> rows);

  /** The object of the model row; null for a row out of range. */
  public abstract DataObject getItemAt(int row);

  /** Makes the table of the panel. */
  protected abstract BaseTable createTableView();

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }

  /** Shows the rows again from the model, keeping the selection of the view. */
  public void resetView() {
    // Only an AbstractTableModel is told that its data changed; other models are just repainted.
    if (table != null && table.getModel() instanceof javax.swing.table.AbstractTableModel) {
      ((javax.swing.table.AbstractTableModel) table.getModel()).fireTableDataChanged();
    }
    revalidate();
    repaint();
  }

  @Override
  public void reloadData() {
    resetView();
  }

  @Override
  public DataObject getObjectAt(int row) {
    // The row goes to getItemAt as it is, which reads it as a model row.
    return getItemAt(row);
  }

  @Override
  public ArrayList<DataObject> getObjects() {
    ArrayList<DataObject> objects = new ArrayList<DataObject>();
    // No table gives an empty list. Rows whose item is null are left out, so a list index may
    // differ from the row number.
    int count = table != null ? table.getModel().getRowCount() : 0;
    for (int row = 0; row < count; row++) {
      DataObject object = getItemAt(row);
      if (object != null) {
        objects.add(object);
      }
    }
    return objects;
  }

  @Override
  public Integer getIndex(DataObject object) {
    // The first matching model row wins. A null object, no table or no match gives null, not -1.
    int count = table != null ? table.getModel().getRowCount() : 0;
    for (int row = 0; row < count; row++) {
      if (object != null && object.equals(getItemAt(row))) {
        return row;
      }
    }
    return null;
  }

  /** A flat table has no rows to expand. */
  @Override
  protected void expandRow(DataObject object) {
  }

  /** The rows have no icons of their own unless the subclass gives them. */
  @Override
  public Icon getIcon(DataObject object) {
    return null;
  }

  @Override
  public boolean isActive(DataObject object) {
    // No row is ever shown as active.
    return false;
  }

  /** The common entries of the rows' popup menu: none beyond those the panel adds itself. */
  @Override
  protected void populateMenu(JPopupMenu menu) {
  }
}
