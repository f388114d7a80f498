/*
 * Shows the owner's profile rows in a JTable. For each table column, the model looks up the cell
 * of the matching ProfileColumn in the row, so a row may hold its cells in any order. The list
 * obtained at construction is the one the model reads. A sorter using compareCells on every column
 * orders the rows when a header is clicked, and a label that counts the functions is kept for the
 * caller to place through getHeaderComponent.
 */
package ui.analyzer.report.extensions.aie.profile.view.table;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

import ui.profile.report.data.ProfileCell;
import ui.profile.report.data.ProfileColumn;
import ui.profile.report.view.ProfileReportPanel;
import ui.utils.swing.SwingUtils;

/**
 * The table of an AI Engine profile: a row per function, a column per statistic of the profile
 * (in the order of {@link ProfileColumn}); the columns sort by number where they hold numbers.
 */
public class ProfileTableView extends JPanel {

  private final ProfileReportPanel owner;
  private final String profileName;
  private final JTable table;
  private final JLabel header;

  public ProfileTableView(ProfileReportPanel owner, String profileName) {
    super(new BorderLayout());
    this.owner = owner;
    this.profileName = profileName;
    final List<ProfileCell[]> rows = owner.getRowTable().getRowData();
    AbstractTableModel model = new AbstractTableModel() {
      @Override
      public int getRowCount() {
        return rows.size();
      }

      @Override
      public int getColumnCount() {
        return ProfileColumn.values().length;
      }

      @Override
      public String getColumnName(int column) {
        return ProfileColumn.byIndex(column).getName();
      }

      @Override
      public Object getValueAt(int row, int column) {
        ProfileColumn key = ProfileColumn.byIndex(column);
        // The search is linear in the row's cells. A row with no cell for the column gives null.
        for (ProfileCell cell : rows.get(row)) {
          if (cell.getColumn() == key) {
            return cell;
          }
        }
        return null;
      }
    };
    table = new JTable(model);
    TableRowSorter<AbstractTableModel> sorter = new TableRowSorter<AbstractTableModel>(model);
    for (int column = 0; column < model.getColumnCount(); column++) {
      sorter.setComparator(column, (a, b) -> compareCells(a, b));
    }
    table.setRowSorter(sorter);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.setFillsViewportHeight(true);
    add(new JScrollPane(table), BorderLayout.CENTER);
    // For example, one row reads "1 function" and no rows read "0 functions".
    header = new JLabel(rows.size() == 1 ? "1 function" : rows.size() + " functions");
    header.setBorder(SwingUtils.createEmptyBorder(2, 4, 2, 4));
  }

  /** Cells that hold numbers compare as numbers, others by their text. */
  private static int compareCells(Object a, Object b) {
    if (a instanceof ProfileCell && b instanceof ProfileCell) {
      ProfileCell left = (ProfileCell) a;
      ProfileCell right = (ProfileCell) b;
      // The pair goes to ProfileCell.compareTo when either int value is zero or more. Only when
      // both are negative do they compare by text, and String.valueOf turns a null text into
      // "null".
      if (left.getIntValue() >= 0 || right.getIntValue() >= 0) {
        return left.compareTo(right);
      }
      return String.valueOf(left.getStringValue()).compareTo(String.valueOf(right.getStringValue()));
    }
    // Anything that is not a pair of ProfileCell compares by its String.valueOf text.
    return String.valueOf(a).compareTo(String.valueOf(b));
  }

  /** The line above the table: how many functions it lists. */
  public JComponent getHeaderComponent() {
    return header;
  }

  public JTable getTable() {
    return table;
  }

  public String getProfileName() {
    return profileName;
  }

  public ProfileReportPanel getOwner() {
    return owner;
  }
}
