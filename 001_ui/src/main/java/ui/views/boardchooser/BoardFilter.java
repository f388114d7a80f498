/*
 * Decides which rows of the filterable board table to hide. The owning FilteredBoardModel holds
 * the current vendor, revision, compatibility and category values, and this filter reads them
 * afresh on each call. A value set through setFilterValue therefore applies at the next refilter.
 */
package ui.views.boardchooser;

import com.jidesoft.filter.AbstractFilter;

import ui.data.prefs.Board;
import ui.data.prefs.ResourceItem;
import ui.project.Project2;

class BoardFilter extends AbstractFilter {
  final Project2 project;
  final ResourceItem board;
  final FilteredBoardModel model;
  
  BoardFilter(FilteredBoardModel model, Project2 project, ResourceItem board) {
    super();
    this.model = model;
    this.project = project;
    this.board = board;
  }
  
  /**
   * Returns true to hide the row. The checks run vendor, revision, compatibility, then category;
   * the first mismatch hides the row, and a null or "All" value switches a check off. Values that
   * are not ResourceItems are kept.
   */
  @Override public boolean isValueFiltered(Object value) {
    if (!(value instanceof ResourceItem)) {
      return false;
    }

    ResourceItem resourceItem = (ResourceItem)value;
    Board b = resourceItem.getBoard();

    if (model.vendorFilter != null && !model.vendorFilter.equals("All")
        && !model.vendorFilter.equals(b.getVendor())) {
      return true;
    }

    if (model.revisionFilter != null && !model.revisionFilter.equals("All")) {
      if (model.revisionFilter.equals("Latest")) {
        if (!Board.listLatestBoards(project).contains(b))
          return true;
      } else if (!model.revisionFilter.equals(b.getRevision())) {
        return true;
      }
    }

    if (model.compatFilter != null && !model.compatFilter.equals("All")
        && model.compatFilter != resourceItem.getCompatibility(board)) {
      return true;
    }
    
    if(model.categoryFilter != null && !model.categoryFilter.equals("All") && !model.categoryFilter.equals(resourceItem.getCategory())) {
      return true;
    }

    return false;
  }
}
