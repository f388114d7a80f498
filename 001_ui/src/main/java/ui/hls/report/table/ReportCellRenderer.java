/*
 * Right-aligns report values, makes column 0 bold and draws negative numbers in red.
 */
package ui.hls.report.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

public class ReportCellRenderer extends BaseCellRenderer {

  public ReportCellRenderer(CellRenderContext cellrendercontext) {
    super(cellrendercontext);
  }

  @Override
  public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
    super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
    // Alignment is set after the base call so it overrides whatever the base renderer chose for
    // this cell.
    setHorizontalAlignment(SwingConstants.RIGHT);
    return this;
  }

  @Override
  protected void customizeStyledLabel(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
    super.customizeStyledLabel(jtable, obj, flag, flag1, i, j);
    if (j == 0)
      SwingUtils.makeBold(this);
    // numeric cells that the formatter flags are highlighted in red
    if (obj instanceof String && StringUtils2.isValid(obj) && StringUtils2.isNumber(obj)) {
      // The String, validity and number checks run first, so empty cells and text values such as
      // the pipelined flag never reach Formats.isNegative.
      String s = (String) obj;
      if (Formats.isNegative(s))
        setForeground(Color.RED);
    }
  }

}
