/*
 * Renders one cell of a tree table as a styled label, driven by the TreeRow behind it in the
 * ViewTableModel. getTableCellRendererComponent first maps the view row to a model row, then
 * unwraps any wrapping table model with TableModelWrapperUtils to reach the actual row. It also
 * maps the view column to a model column. It sets the row's indent before delegating to the base
 * renderer, then adjusts the returned label's icon, colors, severity icon and alignment. setValue
 * shows Float, Double and numeric strings with a number format, isRowBold reads the row's bold
 * flag, and every other value goes to the base renderer.
 */
package ui.utils.swing.linkrender;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.prefs.DataObject;
import ui.panel.selection.BaseCellRenderer;
import ui.icons.IconSet;
import ui.utils.Formats;
import ui.utils.swing.actions.TreeTableView;
import ui.utils.swing.spec.ColumnAlignment;
import ui.utils.swing.spec.Severity;
import ui.utils.swing.actions.table.TreeRow;
import ui.utils.swing.actions.table.ViewTableModel;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;

public class ColumnCellRenderer extends BaseCellRenderer
{
  private TreeTableView table;
  private ViewTableModel dataModel;

  public ColumnCellRenderer(TreeTableView table, ViewTableModel dataModel) {
    super(table);
    this.table = table;
    this.dataModel = dataModel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int col)
  {
    DataTable dtable = null;
    if (this.table != null) {
      dtable = this.table.getTreeTable();
    }
    // Without a DataTable the view row is used as the model row unchanged, so sorting or filtering
    // in the view would not be accounted for.
    int rowModel = row;
    if (dtable != null) {
      rowModel = dtable.convertRowIndexToModel(row);
    }
    // Unwraps wrapper models so realRow indexes the underlying data model, which both
    // dataModel.getRow and getObjectAt below expect.
    int realRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), rowModel);

    int colModel = col;
    if (dtable != null) {
      colModel = dtable.convertColumnIndexToModel(col);
    }

    TreeRow r = ((TreeRow)dataModel.getRow(realRow));

    // Set before the base renderer builds the label, so the indent is in place when super runs.
    setIndent(r.getCellIndent(colModel));

    final JLabel result = (JLabel)super.getTableCellRendererComponent(table, value, isSelected,
        hasFocus, row, col);

    DataObject rowObject = this.table.getObjectAt(realRow);
    // Only model column 0 gets the object icon, and only when the row has an object.
    if (rowObject != null && colModel ==  0) {
      result.setIcon(this.table.getIcon(rowObject));
    }

    // Per-cell colors from the row are applied only when the cell is not selected
    if (!isSelected) {
      // Only positive values are applied, so 0 or a negative value keeps the base renderer's
      // color; for example 0xFF0000 becomes new Color(0xFF0000), which is red.
      if (r.getCellForeground(colModel) > 0) {
        result.setForeground(new Color(r.getCellForeground(colModel)));
      }
      if (r.getCellBackground(colModel) > 0) {
        result.setBackground(new Color(r.getCellBackground(colModel)));
      }
    }

    // Runs after the column-0 icon step, so a severity icon replaces the object icon when both
    // apply.
    if (r.getCellSeverity(colModel) != Severity.NO_TYPE) {
      result.setIcon(iconFor(r.getCellSeverity(colModel)).getIcon());
    }

    ColumnAlignment alignment = dataModel.getColumnSpec(colModel);
    if (alignment == ColumnAlignment.RIGHT_ALIGNMENT_TYPE) {
      result.setHorizontalAlignment(RIGHT);
    } else if (alignment == ColumnAlignment.CENTER_ALIGNMENT_TYPE) {
      result.setHorizontalAlignment(CENTER);
    } else {
      // With no right or center spec, TableHelper picks the alignment from the value itself.
      TableHelper.alignValue(result, value);
    }

    return result;
  }

  @Override
  protected boolean isRowBold(int rowIndex) {
    if (table == null || table.getTable() == null) {
      return false;
    } else {
      // Converts through getTable() only, with no wrapper unwrapping, before reading the bold
      // flag.
      int rowModel = table.getTable().convertRowIndexToModel(rowIndex);
      return ((TreeRow)dataModel.getRow(rowModel)).isBold();
    }
  }

  @Override
  public void setValue(Object value) {
    if (value instanceof Float || value instanceof Double) {
      setNumericValue(value);
    }
    else if (value instanceof String && Formats.isNumeric((String)value)) {
      // numeric strings are shown like float values
      setNumericValue(Float.parseFloat((String)value));
    }
    else {
      super.setValue(value);
    }
  }

  /*
   * Private helper for setting a numeric value.
   * Values below 0.0005 are shown with their plain string form instead of the number format.
   */
  private void setNumericValue(Object value) {
    // Values below 0.0005, negatives included, keep their plain toString form; for example 0.0001
    // shows as "1.0E-4", while 0.25 goes through getNumberFormat.
    if (value instanceof Double) {
      Double num = (Double)value;
      if (num < 0.0005) {
        super.setValue(num.toString());
        return;
      }
    } else {
      // Any value that is not a Double is cast to Float, which holds because setValue passes only
      // Float, Double or a parsed float here.
      Float num = (Float)value;
      if (num < 0.0005F) {
        super.setValue(num.toString());
        return;
      }
    }
    setText(getNumberFormat().format(value));
  }

  /**
   * Returns the icon for the Severity type
   *
   * @param sev
   */
  private static IconSet iconFor(Severity sev) {
    // NO_TYPE and any unmatched severity fall through to DUMMY.
    if (sev == Severity.INFO_TYPE) {
      return IconSet.CHECKMARK_GREEN;
    } else if (sev == Severity.WARNING_TYPE) {
      return IconSet.WARNING;
    } else if (sev == Severity.ERROR_TYPE) {
      return IconSet.ERROR;
    }
    return IconSet.DUMMY;
  }
}
