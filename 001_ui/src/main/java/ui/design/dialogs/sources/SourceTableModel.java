package ui.design.dialogs.sources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

/**
 * The table of the files a sources panel adds: the file, its name in the project (the file name
 * without its extension, which the user may change; an IP takes it as its name) and its location.
 */
public class SourceTableModel extends BaseTable {

  private static final long serialVersionUID = 1L;

  /** The columns. */
  public static final int COLUMN_NAME = 0;
  public static final int COLUMN_FILE = 1;
  public static final int COLUMN_LOCATION = 2;

  private static final String[] COLUMNS = { "Name", "File", "Location" };

  /**
   * The files and names lists run in parallel: every change updates both at the same index.
   */
  private final List<File> files = new ArrayList<File>();
  private final List<String> names = new ArrayList<String>();

  private final AbstractTableModel model = new AbstractTableModel() {
    private static final long serialVersionUID = 1L;

    @Override
    public int getRowCount() {
      return files.size();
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
      File file = files.get(row);
      switch (column) {
        case COLUMN_NAME:
          return names.get(row);
        case COLUMN_FILE:
          return file.getName();
        case COLUMN_LOCATION:
          // This is null when the file path has no parent part.
          return file.getParent();
        default:
          return null;
      }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      // Directory rows keep their name.
      return column == COLUMN_NAME && !files.get(row).isDirectory();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
      if (column == COLUMN_NAME) {
        // A null value becomes an empty name. Other values are trimmed.
        names.set(row, value == null ? "" : value.toString().trim());
        fireTableCellUpdated(row, column);
      }
    }
  };

  public SourceTableModel(Resource resource) {
    super(resource);
    setModel(model);
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  /** The name a file takes in the project unless the user changes it. */
  public static String defaultName(File file) {
    // Examples: top.v gives top, and a.b.v gives a.b. A name whose only dot comes first, such as
    // .cfg, stays whole, and directories keep their whole name.
    String name = file.getName();
    int dot = name.lastIndexOf('.');
    return file.isDirectory() || dot <= 0 ? name : name.substring(0, dot);
  }

  /** Adds the file (at the end) unless it is in the table already; returns whether it was added. */
  public boolean addFile(File file) {
    // Duplicates are judged by File.equals, that is, by the path as given.
    if (file == null || files.contains(file)) {
      return false;
    }
    files.add(file);
    names.add(defaultName(file));
    model.fireTableRowsInserted(files.size() - 1, files.size() - 1);
    return true;
  }

  public void removeFile(File file) {
    int index = files.indexOf(file);
    if (index >= 0) {
      files.remove(index);
      names.remove(index);
      model.fireTableRowsDeleted(index, index);
    }
  }

  /** Moves the row one up (or down); returns its new index. */
  public int moveRow(int row, boolean up) {
    int other = up ? row - 1 : row + 1;
    // When the row is out of range, or already at the top or bottom, nothing moves and the same
    // index comes back. Example: moveRow(2, true) gives 1.
    if (row < 0 || row >= files.size() || other < 0 || other >= files.size()) {
      return row;
    }
    java.util.Collections.swap(files, row, other);
    java.util.Collections.swap(names, row, other);
    model.fireTableRowsUpdated(Math.min(row, other), Math.max(row, other));
    return other;
  }

  public void clearFiles() {
    files.clear();
    names.clear();
    model.fireTableDataChanged();
  }

  /** The file of the row (of the model). */
  public File getFileAt(int row) {
    // An out-of-range row gives null rather than throwing.
    return row >= 0 && row < files.size() ? files.get(row) : null;
  }

  /** The name of the row's file in the project. */
  public String getName(int row) {
    return row >= 0 && row < names.size() ? names.get(row) : null;
  }

  /** The files, in table order. */
  public List<File> getFiles() {
    return new ArrayList<File>(files);
  }

  /** The files of the selected rows. */
  public List<File> getSelectedFiles() {
    List<File> selected = new ArrayList<File>();
    for (int viewRow : getSelectedRows()) {
      // Selected rows are view indices, and they are converted because the table may be sorted.
      File file = getFileAt(convertRowIndexToModel(viewRow));
      if (file != null) {
        selected.add(file);
      }
    }
    return selected;
  }
}
