package ui.views.settings.tables;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import ui.utils.collections.tuples.Pair;

/**
 * The table of the family settings: one row per entry, the family, part or regular expression in
 * the first column and the life-cycle that applies to it in the second. The rows follow the list
 * of entries that the page saves, index for index.
 */
public class EntryTableModel extends DefaultTableModel {

  public EntryTableModel() {
    // Two columns and no rows; the rows come from addEntry.
    super(new Object[] {"Family / Part", "Life-cycle"}, 0);
  }

  public EntryTableModel(List<Pair<String, String>> entries) {
    this();
    for (Pair<String, String> entry : entries) {
      addEntry(entry);
    }
  }

  /** Appends a row for the entry (name, life-cycle). */
  public void addEntry(Pair<String, String> entry) {
    // The rows hold the two strings of the entry, so getEntry can cast them back.
    addRow(new Object[] {entry.getFirst(), entry.getSecond()});
  }

  /** The entry shown in the row. */
  public Pair<String, String> getEntry(int row) {
    // A new pair is built from the cells, and the casts hold as long as rows are only added
    // through addEntry.
    return new Pair<String, String>((String) getValueAt(row, 0), (String) getValueAt(row, 1));
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    // Read-only: rows change only through the page and its dialogs, which also update the saved
    // list.
    return false;
  }
}
