/*
 * Hands the filter the whole row item of the underlying CachedItem model, whatever the column, and
 * BoardFilter then casts it to ResourceItem.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.ValueProvider;

class BoardValueProvider implements ValueProvider {
  final FilteredBoardModel model;
  
  BoardValueProvider(FilteredBoardModel model) {
    this.model = model;
  }
  
  @Override public Object getValueAt(int row, int column) {
    return ((CachedItem) model.getActualModel()).getRowItem(row);
  }
}
