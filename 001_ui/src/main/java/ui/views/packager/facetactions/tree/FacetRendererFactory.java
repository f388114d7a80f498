package ui.views.packager.facetactions.tree;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.jidesoft.swing.StyledLabel;

import ui.data.coregen.FacetColumn;
import ui.views.facetactions.RowFilter;

/**
 * Makes the renderers of the columns of the packager's facet tables: styled labels that show the
 * cell's text, selected cells in the table's selection colors.
 */
public final class FacetRendererFactory {

  private FacetRendererFactory() {
  }

  public static TableCellRenderer create(FacetColumn column, RowFilter filter) {
    // Each call gives a new label, so no two columns share one renderer.
    return new LabelRenderer();
  }

  /** A styled label that shows the value of a cell. */
  static final class LabelRenderer extends StyledLabel implements TableCellRenderer {
    LabelRenderer() {
      // Opaque, since a label that is not opaque does not paint the background set per cell below.
      setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      // A null value shows as empty text, not "null".
      setText(value != null ? value.toString() : "");
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
      // The same label is returned for every cell, so each call must set the text and both colors
      // again.
      return this;
    }
  }
}
