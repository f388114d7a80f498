package ui.views.boardchooser;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.prefs.Board;
import ui.data.prefs.ResourceItem;
import ui.project.Project2;

/**
 * The board catalog of a project as a table model: one row for each board of the catalog, as the
 * catalog's item of that board (its category, its compatibility with the board of the device),
 * read once when the model is made and kept; FilteredBoardModel hides the rows that its filters
 * reject.
 */
class CachedItem extends AbstractTableModel {

  private static final long serialVersionUID = 1L;

  private static final String[] COLUMNS = { "Display Name", "Vendor", "File Version", "Part", "Board Rev" };

  /** The board of the device that the boards are compared with. */
  final ResourceItem device;
  private final List<ResourceItem> rows = new ArrayList<ResourceItem>();

  CachedItem(Project2 project, ResourceItem device) {
    this.device = device;
    // The catalog is read only here; boards added later are not listed until a new model is made.
    for (Board board : Board.listBoards(project)) {
      rows.add(new ResourceItem(board));
    }
  }

  /** The catalog item of the board of the row; null for a row out of range. */
  ResourceItem getRowItem(int row) {
    // Out of range gives null instead of an exception.
    return (row >= 0 && row < rows.size()) ? rows.get(row) : null;
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMNS[column];
  }

  @Override
  public Object getValueAt(int row, int column) {
    Board board = rows.get(row).getBoard();
    // A row whose item has no board shows null in every column.
    if (board == null) {
      return null;
    }
    switch (column) {
      case 0:
        return board.getDisplayName();
      case 1:
        return board.getVendor();
      case 2:
        return board.getVersion();
      case 3:
        return board.getActivePartName();
      default:
        return board.getRevision();
    }
  }
}
