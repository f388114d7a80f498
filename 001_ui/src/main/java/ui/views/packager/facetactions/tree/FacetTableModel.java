package ui.views.packager.facetactions.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import com.jidesoft.grid.TreeTableModel;

import ui.data.coregen.FacetColumn;
import ui.views.facetactions.RowFilter;

/**
 * The model of a facet table of the IP packager: its rows (facet nodes) and its columns (the
 * facet's columns). A subclass says how each column renders.
 */
public abstract class FacetTableModel extends TreeTableModel<FacetNode> {

  private final List<Object> columns;

  @SuppressWarnings("unchecked")
  public FacetTableModel(List rows, List columns) {
    // A null row list becomes an empty one; any other list is passed on unchecked, so it must hold
    // only facet nodes.
    super(rows != null ? (List<FacetNode>) rows : new ArrayList<FacetNode>());
    // The columns are copied, so later changes to the caller's list do not reach the table.
    this.columns = (columns != null) ? new ArrayList<Object>(columns) : new ArrayList<Object>();
  }

  @Override
  public int getColumnCount() {
    // At least one column, so a facet without columns still shows a Name column.
    return Math.max(1, columns.size());
  }

  @Override
  public String getColumnName(int column) {
    // Any column past the list is called Name, as the only column of an empty list is.
    return column < columns.size() ? String.valueOf(columns.get(column)) : "Name";
  }

  public List<Object> getColumns() {
    return new ArrayList<Object>(columns);
  }

  /** The text of the item in the column: the item's text for now (the column names its part). */
  public Object getCellText(Object item, int column) {
    return item != null ? item.toString() : "";
  }

  /** The renderer of the column's cells in the table of the filter. */
  public abstract TableCellRenderer createRenderer(FacetColumn column, RowFilter table);
}
