/*
 * One row of the report tree, backed either by a ReportNode or by a Folder, depending on which
 * constructor is used. getCellValue maps column indices to the node's getters and passes each
 * value through formatValue, so folder rows and missing values show empty cells. Column 0 returns
 * the row object itself. Source lookups return null and -1 for folder rows.
 */
package ui.hls.report.table;

import javax.swing.Icon;

import ui.hls.report.node.ReportNode;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.utils.StringUtils2;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

public class ReportRow extends ExpandableTableRow {

  private ReportNode node;
  private Folder item;

  public ReportRow(Folder itemNode, TableModelBase tablemodelbase) {
    super(tablemodelbase);
    item = itemNode;
  }

  public ReportRow(ReportNode reportnode, ReportTableModel reporttablemodel) {
    super(reporttablemodel);
    node = reportnode;
  }

  @Override
  public DataObject getSourceRow() {
    // When both fields are set, the folder takes precedence.
    return item == null ? node : item;
  }

  public String getSourceFile() {
    if (item != null)
      return null;
    else
      return node.getSourceFile();
  }

  public int getLineNumber() {
    if (item != null)
      return -1;
    else
      return node.getLineNumber();
  }

  @Override
  public String getLabel(boolean flag) {
    // Falls back to an empty label when both fields are null, for example after cleanup.
    return item != null ? item.toString() : node != null ? node.getName() : "";
  }

  public Icon getIcon() {
    return node == null ? null : node.getIcon();
  }

  @Override
  public Object getCellValue(int i) {
    switch (i) {
      case 0:
        // The Name column's value is the row object itself rather than a string.
        return this;

      case 1:
        return formatValue(node == null ? null : node.getIssueType());

      case 2:
        return formatValue(node == null ? null : node.getLatency());

      case 3:
        return formatValue(node == null ? null : node.getAbsoluteLatency());

      case 4:
        return formatValue(node == null ? null : node.getIterationLatency());

      case 5:
        return formatValue(node == null ? null : node.getInterval());

      case 6:
        return formatValue(node == null ? null : node.getTripCount());

      case 7:
        return formatValue(node == null ? null : node.getPipelined());

      case 8:
        return formatValue(node == null ? null : node.getBram());

      case 9:
        return formatValue(node == null ? null : node.getBramUtilization());

      case 10:
        return formatValue(node == null ? null : node.getDsp());

      case 11:
        return formatValue(node == null ? null : node.getDspUtilization());

      case 12:
        return formatValue(node == null ? null : node.getFf());

      case 13:
        return formatValue(node == null ? null : node.getFfUtilization());

      case 14:
        return formatValue(node == null ? null : node.getLut());

      case 15:
        return formatValue(node == null ? null : node.getLutUtilization());

      case 16:
        return formatValue(node == null ? null : node.getNegativeSlack());
    }
    // Any index outside 0 to 16 gives an empty string.
    return "";
  }

  // "undef" and "?" from the report are shown as empty cells
  private String formatValue(String s) {
    // Null or invalid input yields an empty cell. Any other value except "undef" and "?" goes
    // through removeEnd with " us", so "12.5 us" becomes "12.5" and "42" stays "42".
    if (!StringUtils2.isValid(s))
      return "";
    if (!s.equalsIgnoreCase("undef")) {
      if (!s.equalsIgnoreCase("?")) {
        s = StringUtils2.removeEnd(s, " us");
        return s;
      }
    }
    return "";
  }

  @Override
  public void cleanup() {
    super.cleanup();
    // After both references are cleared, the label becomes "", the icon becomes null, and every
    // cell after column 0 becomes "".
    item = null;
    node = null;
  }

}
