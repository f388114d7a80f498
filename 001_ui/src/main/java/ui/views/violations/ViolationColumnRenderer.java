package ui.views.violations;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.drc.Severity;
import ui.data.drc.Violation;
import ui.icons.IconSet;

/**
 * Renders the severity column of the flat violations table: the severity as the DRC renderer
 * draws it, with the icon of the severity, or of a waived violation of that severity.
 */
class ViolationColumnRenderer extends DrcCellRenderer {

  private static final long serialVersionUID = 1L;

  final ViolationFlatTablePanel panel;

  ViolationColumnRenderer(ViolationFlatTablePanel panel) {
    super(null);
    this.panel = panel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
      int row, int column) {
    Component c = super.getTableCellRendererComponent(table, value, selected, focused, row, column);
    if (c instanceof JLabel && value instanceof Severity) {
      // The renderer gets a view index; the panel's items are in model order, which sorting or
      // filtering can differ from.
      Object item = panel.getItemAt(table.convertRowIndexToModel(row));
      boolean waived = (item instanceof Violation) && panel.controller.isWaived((Violation) item);
      IconSet icon = iconOf((Severity) value, waived);
      ((JLabel) c).setIcon(icon == null ? null : icon.getIcon());
    }
    return c;
  }

  private static IconSet iconOf(Severity severity, boolean waived) {
    // A waived violation gets the same icon whatever its severity.
    if (waived) {
      return IconSet.MILD_WARNING;
    }
    switch (severity) {
      // Fatal and error share the error icon; advisory and any other severity get the information
      // icon.
      case FATAL:
      case ERROR:
        return IconSet.ERROR;
      case CRITICAL_WARNING:
        return IconSet.CRITICAL_WARNING;
      case WARNING:
        return IconSet.WARNING;
      default:
        return IconSet.INFORMATION;
    }
  }
}
