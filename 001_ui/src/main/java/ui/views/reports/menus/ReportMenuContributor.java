package ui.views.reports.menus;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Adds the report items to the context menu of a report table: exporting the table (or its
 * selected rows) to a spreadsheet file.
 */
public final class ReportMenuContributor {

  private ReportMenuContributor() {
  }

  /**
   * @param menu          the context menu
   * @param selectedCount how many rows are selected (0 exports every row)
   * @param source        the report panel that holds the table
   */
  public static void addReportItems(JPopupMenu menu, int selectedCount, Object source) {
    JTable table = findTable(source);
    JMenuItem export = new JMenuItem(selectedCount > 0 ? "Export Selection to Spreadsheet..." : "Export to Spreadsheet...");
    // Disabled without a table or without rows, so the export never starts on an empty table.
    export.setEnabled(table != null && table.getRowCount() > 0);
    // Whether only the selection is exported is fixed when the menu is built; the rows themselves
    // are read when the item is chosen.
    export.addActionListener(e -> exportTable(table, selectedCount > 0));
    menu.add(export);
  }

  /**
   * Searches the component tree depth first; the first table found wins, null when there is none.
   */
  static JTable findTable(Object source) {
    if (source instanceof JTable) {
      return (JTable) source;
    }
    if (source instanceof Container) {
      for (Component child : ((Container) source).getComponents()) {
        JTable table = findTable(child);
        if (table != null) {
          return table;
        }
      }
    }
    return null;
  }

  /** Writes the table's columns and rows (the selected ones when asked) to a CSV file. */
  static void exportTable(JTable table, boolean selectedOnly) {
    if (table == null) {
      return;
    }
    JFileChooser chooser = new JFileChooser();
    chooser.setFileFilter(new FileNameExtensionFilter("CSV files (*.csv)", "csv"));
    if (chooser.showSaveDialog(table) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    File file = chooser.getSelectedFile();
    // Adds .csv unless the name already ends in it, in any letter case.
    if (!file.getName().toLowerCase().endsWith(".csv")) {
      file = new File(file.getParentFile(), file.getName() + ".csv");
    }
    // Null stands for every row. Selected rows are view indices, which getValueAt also takes.
    int[] rows = selectedOnly ? table.getSelectedRows() : null;
    // Written as UTF-8; the writer is closed even when a write fails.
    try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
      StringBuilder header = new StringBuilder();
      for (int c = 0; c < table.getColumnCount(); c++) {
        header.append(c > 0 ? "," : "").append(csv(table.getColumnName(c)));
      }
      out.println(header);
      int count = (rows != null) ? rows.length : table.getRowCount();
      for (int i = 0; i < count; i++) {
        int r = (rows != null) ? rows[i] : i;
        StringBuilder line = new StringBuilder();
        for (int c = 0; c < table.getColumnCount(); c++) {
          Object value = table.getValueAt(r, c);
          line.append(c > 0 ? "," : "").append(csv(value != null ? value.toString() : ""));
        }
        out.println(line);
      }
    } catch (IOException e) {
      JOptionPane.showMessageDialog(table, "Cannot write " + file + ": " + e.getMessage(), "Export",
          JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Quotes a value holding a comma or a quote and doubles its quotes: a"b becomes "a""b".
   */
  private static String csv(String value) {
    return (value.contains(",") || value.contains("\"")) ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
  }
}
