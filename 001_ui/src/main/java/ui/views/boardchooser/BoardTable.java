package ui.views.boardchooser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.data.prefs.Board;
import ui.data.prefs.ResourceItem;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;

/**
 * Single-selection table of the boards that pass the chooser's filters: one row a board, with its
 * display name, vendor, file version, part and revision. In compact mode only the display name is
 * shown.
 */
public class BoardTable extends BaseTable implements Refreshable {

  private static final long serialVersionUID = 1L;

  private final Project2 project;
  private final FilteredBoardsSource source;
  /** The connectors of the selected board that the user connected, with what they are connected to. */
  private final Map<ResourceItem, ResourceItem> selectionMap = new LinkedHashMap<>();
  private boolean compactMode;

  public BoardTable(Project2 project, FilteredBoardsSource source, Resource resource) {
    super(resource);
    this.project = project;
    this.source = source;
    initTable();
    setModel(new BoardTableModel());
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A board chosen anew starts without connections.
    getSelectionModel().addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting()) {
        selectionMap.clear();
      }
    });
    TableHelper.refreshWrappers(this);
  }

  /** The project whose boards the table lists. */
  public Project2 getProject() {
    return project;
  }

  /** The connections of the selected board's connectors that the user chose. */
  public Map<ResourceItem, ResourceItem> getSelectionMap() {
    // Returns a copy, so callers cannot change the table's connections.
    return new LinkedHashMap<>(selectionMap);
  }

  /** Shows only the boards' display names (compact), or all the columns. */
  public void setCompactMode(boolean compactMode) {
    if (this.compactMode != compactMode) {
      this.compactMode = compactMode;
      // The column count depends on compactMode, so the columns must be rebuilt.
      getBoardModel().fireTableStructureChanged();
    }
  }

  public boolean isCompactMode() {
    return compactMode;
  }

  private BoardTableModel getBoardModel() {
    // The model may be wrapped for sorting or filtering, so the board model is unwrapped.
    return (BoardTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), BoardTableModel.class);
  }

  /** The board at a view row. */
  public Board getBoardAt(int row) {
    // Maps the view row to the model row; out of range gives null.
    return getBoardModel().getBoardAt(TableHelper.toActualRow(this, row));
  }

  public Board getSelectedBoard() {
    int row = getSelectedRow();
    return (row >= 0) ? getBoardAt(row) : null;
  }

  /** The view row of the board, or -1 when the table does not list it. */
  public int getRowOf(Board board) {
    if (board != null) {
      // Linear search by equals over the view rows.
      for (int row = 0; row < getRowCount(); row++) {
        if (board.equals(getBoardAt(row))) {
          return row;
        }
      }
    }
    return -1;
  }

  /** Lists the boards that pass the filters now, keeping the selected board selected when it still passes. */
  @Override
  public void update() {
    // The board is taken before the rows are replaced; after that the old row index may point at
    // another board.
    Board selected = getSelectedBoard();
    getBoardModel().setBoards(source.getFilteredBoards());
    int row = getRowOf(selected);
    if (row >= 0) {
      selectRow(row);
      scrollRowToVisible(row);
    } else {
      clearSelection();
    }
  }

  @Override
  public void reset() {
    update();
  }

  /** Forgets the sorting and the selection of the table. */
  public void clearTableState() {
    clearSelection();
    selectionMap.clear();
    // The table may have no sort support.
    if (getSortSupport() != null) {
      getSortSupport().unsort();
    }
  }

  /** The boards of the table, with a column for each of their properties that the table shows. */
  private final class BoardTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final String[] columnNames = { "Display Name", "Vendor", "File Version", "Part", "Board Rev" };
    private final List<Board> boards = new ArrayList<>();

    void setBoards(List<Board> newBoards) {
      boards.clear();
      if (newBoards != null) {
        boards.addAll(newBoards);
      }
      fireTableDataChanged();
    }

    Board getBoardAt(int row) {
      return (row >= 0 && row < boards.size()) ? boards.get(row) : null;
    }

    @Override
    public int getRowCount() {
      return boards.size();
    }

    @Override
    public int getColumnCount() {
      // Compact mode keeps only the first column, Display Name.
      return compactMode ? 1 : columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
      return columnNames[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      Board board = boards.get(row);
      switch (column) {
        case 0:
          return board.getDisplayName();
        case 1:
          return board.getVendor();
        case 2:
          return board.getVersion();
        case 3:
          return board.getActivePartName();
        // Column 4, Board Rev.
        default:
          return board.getRevision();
      }
    }
  }
}
