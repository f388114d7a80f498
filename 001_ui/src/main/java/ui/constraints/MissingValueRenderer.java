/*
 * Draws cells of the combinational constraints table. Port columns get an input or output port
 * icon, and the four min/max columns are marked missing when the row's PortConstraint has no value
 * there. Column identity comes from ids looked up through the owning table's panel. Rows that are
 * not PortConstraint keep the base rendering.
 */
package ui.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.model.constraints.types.PortConstraint;
import ui.icons.IconSet;

class MissingValueRenderer extends BaseTableCellRenderer {
  /**
   * The table that created this renderer; its panel field supplies column ids and row constraints.
   */
  final ConstraintsTable renderer;

  MissingValueRenderer(ConstraintsTable renderer, AbstractConstraintsPanel panel) {
    super(panel);
    this.renderer = renderer;
  }

  @Override
  protected boolean isPortColumn(int columnId) {
    // Ids 1 and 2 are the input and output port columns; ids 3 to 6 are input min, input max,
    // output min and output max.
    return (columnId == 1) ||
        (columnId == 2);
  }

  protected boolean isInputPortColumn(int columnId) {
    return (columnId == 1);
  }

  protected boolean isOutputPortColumn(int columnId) {
    return (columnId == 2);
  }

  protected boolean isInputMinColumn(int columnId) {
    return (columnId == 3);
  }

  protected boolean isInputMaxColumn(int columnId) {
    return (columnId == 4);
  }

  protected boolean isOutputMinColumn(int columnId) {
    return (columnId == 5);
  }

  protected boolean isOutputMaxColumn(int columnId) {
    return (columnId == 6);
  }

  // Gets the rendering component for a cell of the table.
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int rowViewIndex,
      int colViewIndex) {
    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
        rowViewIndex, colViewIndex);
    // The view column index is mapped to an id before the checks below, while rowViewIndex is
    // passed straight to getConstraintAt.
    int columnId = renderer.panel.getColumnId(colViewIndex);
    Constraint constraint = renderer.panel.getConstraintAt(rowViewIndex);
    if (constraint instanceof PortConstraint) {

      if (isPortColumn(columnId)) {
        IconSet portIcon = null;
        if (isInputPortColumn(columnId)) {
          portIcon = IconSet.PORT_INPUT;
        } else if (isOutputPortColumn(columnId)) {
          portIcon = IconSet.PORT_OUTPUT;
        }
        if (portIcon != null) {
          this.setIcon(portIcon.getIcon());
        }
      }

      if (isInputMinColumn(columnId)) {
        PortConstraint combinationData = (PortConstraint) constraint;
        if (combinationData.getInputMin() == null) {
          // Marks the component that super returned, cast to JLabel; only null triggers it, so a
          // zero value renders normally here and is caught by checkAll instead.
          AbstractConstraintsPanel.markMissing((JLabel) component);
        }
      } else if (isInputMaxColumn(columnId)) {
        PortConstraint combinationData = (PortConstraint) constraint;
        if (combinationData.getInputMax() == null) {
          AbstractConstraintsPanel.markMissing((JLabel) component);
        }
      } else if (isOutputMinColumn(columnId)) {
        PortConstraint combinationData = (PortConstraint) constraint;
        if (combinationData.getOutputMin() == null) {
          AbstractConstraintsPanel.markMissing((JLabel) component);
        }
      } else if (isOutputMaxColumn(columnId)) {
        PortConstraint combinationData = (PortConstraint) constraint;
        if (combinationData.getOutputMax() == null) {
          AbstractConstraintsPanel.markMissing((JLabel) component);
        }
      }
    }
    return component;
  }
}
