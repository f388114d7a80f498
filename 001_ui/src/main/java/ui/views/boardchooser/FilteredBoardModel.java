/*
 * Wraps a CachedItem board list for a project and device in a JIDE filterable model with one
 * BoardFilter, and keeps the four filter values that this filter reads.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.AbstractTableModel;

import ui.data.prefs.ResourceItem;
import ui.project.Project2;

class FilteredBoardModel extends FilterableTableModel {
  Object vendorFilter, revisionFilter, compatFilter, categoryFilter;
  
  public FilteredBoardModel(Project2 project, ResourceItem device) {
    super(new CachedItem(project, device));
    addFilter(new BoardFilter(this, project, device));
    setFiltersApplied(true);
    _valueProvider = new BoardValueProvider(this);
  }

  /**
   * Stores the value, then reports the wrapped model's data as changed so the rows are filtered
   * again with it; a null or "All" value switches that filter off.
   */
  public void setFilterValue(FilterType type, Object value) {
    switch (type) {
      case Vendor: {
        vendorFilter = value;
        break;
      }
      case BoardRev: {
        revisionFilter = value;
        break;
      }
      case Compat: {
        compatFilter = value;
        break;
      }
      case Category: {
        categoryFilter = value;
        break;
      }
      default:
        assert false : "unknown filter type";
    }
    
    ((AbstractTableModel)getActualModel()).fireTableDataChanged();
  }
}
