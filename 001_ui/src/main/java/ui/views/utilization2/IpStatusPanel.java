package ui.views.utilization2;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the value column of a utilization table for a category that has a resource entry: the
 * count used, or its share of the entry's available count as a percentage, with the available
 * count in the tool tip.
 */
class IpStatusPanel extends DefaultTableCellRenderer {

  private final ResourceEntry entry;
  private final Object project;
  private final DecimalFormat percentFormat = new DecimalFormat("#.##");

  IpStatusPanel(ResourceEntry entry, Object project) {
    this.entry = entry;
    this.project = project;
    setHorizontalAlignment(RIGHT);
  }

  public Object getProject() {
    return project;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    Object shown = value;
    // NaN marks a value that is neither a node nor a number; such a value is shown as it came.
    float count = Float.NaN;
    boolean percentage = false;
    if (value instanceof ValueNode) {
      ValueNode node = (ValueNode) value;
      count = node.getValue();
      percentage = node.getStore() != null && node.getStore().isShowPercentage();
    } else if (value instanceof Number) {
      count = ((Number) value).floatValue();
    }
    if (!Float.isNaN(count)) {
      // A percentage needs a positive available count, else the count is shown even in percentage
      // mode. Example: 30 of 120 gives "25%".
      if (percentage && entry.getAvailable() > 0) {
        shown = percentFormat.format(count / entry.getAvailable() * 100) + "%";
      } else {
        // Whole counts drop the ".0": 5.0 shows "5", 2.5 shows "2.5".
        shown = (count == Math.rint(count)) ? String.valueOf((long) count) : String.valueOf(count);
      }
    }
    Component c = super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
    // The tool tip always shows the entry's totals, not the cell's count, cut to whole numbers.
    setToolTipText(entry.getName() + ": " + (long) entry.getUsed() + " of " + (long) entry.getAvailable() + " used");
    return c;
  }
}
