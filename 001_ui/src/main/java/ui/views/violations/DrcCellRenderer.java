/*
 * Draws DRC table cells through the base renderer and recolours Severity values: fatal text in
 * red, other severities in the selection or window foreground colour.
 */
package ui.views.violations;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.data.drc.Severity;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.widgets.table.renderers.NumberRenderer;

public class DrcCellRenderer extends BaseCellRenderer {
  /**
   * @see ui.panel.selection.BaseCellRenderer#BaseCellRenderer(CellRenderContext)
   */
  public DrcCellRenderer(CellRenderContext drcContext) {
    super(drcContext);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
                                                 int row, int column) {
    // The cast expects the base renderer to return a NumberRenderer, and that same instance is
    // recoloured and returned; values that are not a Severity keep the colour the base renderer
    // set.
    NumberRenderer renderer = (NumberRenderer) super.getTableCellRendererComponent(table, value, selected, focused,
                                                                                   row, column);

    if (value != null && value instanceof Severity) {
      // see what kind of violation we have ...
      Severity severity = (Severity) value;
      // FATAL is tested before the selection state, so fatal rows stay red even while selected.
      if (severity == Severity.FATAL) {
        renderer.setForeground(Color.RED);
      } else if (selected) {
        renderer.setForeground(table.getSelectionForeground());
      } else {
        renderer.setForeground(Preferences.getInstance().getColor(ColorKey.WINDOW_FOREGROUND));
      }
    }

    return renderer;
  }
}
