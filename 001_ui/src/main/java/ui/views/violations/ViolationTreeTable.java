package ui.views.violations;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

/**
 * The tree table of a violations tree: category folders, rules and violations, the rule and
 * severity columns drawn by the violation renderer. With wrapping on, the details column breaks
 * its text into lines and each row grows to the height of its text.
 */
class ViolationTreeTable extends DataTable {

  private static final long serialVersionUID = 1L;

  final ViolationTreePanel owner;
  private boolean wrapLines = false;
  private final WrappingRenderer wrappingRenderer = new WrappingRenderer();

  ViolationTreeTable(ViolationTreePanel owner, Resource resource) {
    super(resource);
    this.owner = owner;
  }

  /** The row of the model that a row of the view shows. */
  public int getActualRowAt(int viewRow) {
    // The sorter maps the view row first, and then the model wrappers map it to the row of the
    // innermost model.
    return TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(viewRow));
  }

  /** Turns word wrapping of the details column on or off, without relaying out the rows. */
  public void setWordWrap(boolean wrap) {
    // The row heights are left as they are. Rows may be too short or too tall for the new state
    // until setWrapLines fits them.
    wrapLines = wrap;
  }

  /** Turns word wrapping of the details column on or off and fits the row heights to it. */
  public void setWrapLines(boolean wrap) {
    wrapLines = wrap;
    fitRowHeights();
    repaint();
  }

  public boolean isWrapLines() {
    return wrapLines;
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    // With wrapping on, the details column always gets the shared wrapping renderer, whatever
    // renderer its column holds.
    if (wrapLines && isDetailsColumn(column)) {
      return wrappingRenderer;
    }
    TableColumn tableColumn = getColumnModel().getColumn(column);
    // A column with no renderer gets a violation renderer once, kept on the column so later calls
    // reuse it. With wrapping off, the details column keeps the table's default.
    if (tableColumn.getCellRenderer() == null && !isDetailsColumn(column)) {
      tableColumn.setCellRenderer(new ViolationCellRenderer(owner, null));
    }
    return super.getCellRenderer(row, column);
  }

  private boolean isDetailsColumn(int viewColumn) {
    return convertColumnIndexToModel(viewColumn) == ViolationTableModel.COL_DETAILS;
  }

  /** Gives each row the height that its details need: one line each unless wrapping is on. */
  private void fitRowHeights() {
    // The 2 extra pixels give a one-line row a margin over the font's line height. For example, a
    // 15-pixel line gives rows of 17.
    int base = getFontMetrics(getFont()).getHeight() + 2;
    // This is -1 when the details column is hidden; every row then gets the base height.
    int detailsView = convertColumnIndexToView(ViolationTableModel.COL_DETAILS);
    for (int row = 0; row < getRowCount(); row++) {
      int height = base;
      if (wrapLines && detailsView >= 0) {
        Component c = wrappingRenderer.getTableCellRendererComponent(this, getValueAt(row, detailsView), false, false,
            row, detailsView);
        // The width is set before the preferred size is read, so the text area wraps at the
        // column's width. The height is unbounded so no line is cut off.
        c.setSize(getColumnModel().getColumn(detailsView).getWidth(), Integer.MAX_VALUE);
        height = Math.max(base, c.getPreferredSize().height);
      }
      // Only heights that differ are set, so that rows already right are not laid out again.
      if (getRowHeight(row) != height) {
        setRowHeight(row, height);
      }
    }
  }

  /** Draws a cell's text broken into lines at word ends. */
  private static final class WrappingRenderer extends JTextArea implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    /**
     * One instance draws every wrapped cell, so each call below sets every property it depends on.
     */
    WrappingRenderer() {
      setLineWrap(true);
      setWrapStyleWord(true);
      setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      setFont(table.getFont());
      setText(value == null ? "" : value.toString());
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
      setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : null);
      return this;
    }
  }
}
