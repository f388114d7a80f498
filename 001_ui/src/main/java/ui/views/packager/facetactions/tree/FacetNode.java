package ui.views.packager.facetactions.tree;

import java.util.ArrayList;
import java.util.List;

import com.jidesoft.grid.AbstractExpandableRow;

/**
 * A row of a facet table of the IP packager (a file, an interface definition, a sub-core
 * reference): it stands for its source row (the packager item) and shows the item's values in the
 * table's columns.
 */
public class FacetNode extends AbstractExpandableRow {

  protected final FacetTableModel model;
  private final Object sourceRow;

  public FacetNode(FacetTableModel model, Object sourceRow) {
    this.model = model;
    this.sourceRow = sourceRow;
  }

  /** The packager item that the row stands for. */
  public Object getSourceRow() {
    return sourceRow;
  }

  public FacetTableModel getModel() {
    return model;
  }

  /** The value of the item for the column: its text, or the name for the first column. */
  @Override
  public Object getValueAt(int column) {
    // Column 0 always shows the item's string form, and without a model every column does.
    if (column == 0 || model == null) {
      return String.valueOf(sourceRow);
    }
    return model.getCellText(sourceRow, column);
  }

  /** The rows below this one. */
  @Override
  public List<?> getChildren() {
    List<?> children = super.getChildren();
    // Never null, so callers can walk the children of a leaf row without a check.
    return (children != null) ? children : new ArrayList<Object>();
  }

  @Override
  public String toString() {
    return String.valueOf(sourceRow);
  }
}
