package ui.views.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JTable;

import ui.utils.StringUtils2;

/**
 * Helpers for cell editors and renderers with insets within a cell.
 */
public class CellInsets {

  private CellInsets() {
  }

  /**
   * True when the mouse point lies in the inset area of the cell under it. The inset rectangle is
   * relative to the cell, so it is moved by the cell origin before the test.
   */
  static boolean isInsetHit(Insets insets, MouseEvent event) {
    assert event.getSource() instanceof JTable;
    JTable table = (JTable) event.getSource();
    Point p = event.getPoint();
    int row = table.rowAtPoint(p);
    int column = table.columnAtPoint(p);
    Rectangle cellRect = table.getCellRect(row, column, false);
    Rectangle insetRect = insetCellBounds(insets, table, row, column);
    insetRect.translate(cellRect.x, cellRect.y);
    return insetRect.contains(p);
  }

  /**
   * Returns the inset for the cell determined by the given table, row and
   * column.
   */
  static Rectangle insetCellBounds(Insets insets, JTable table, int row,
      int column) {
    Rectangle cellRect = table.getCellRect(row, column, false);
    int xCoordinate;
    int cellWidth;
    // When the insets don't fit, that axis keeps the full cell extent instead of going negative.
    // Example: width 10 with left 4 and right 8 gives x 0, width 10; width 30 gives x 4, width 18.
    if (cellRect.width < insets.left + insets.right) {
      xCoordinate = 0;
      cellWidth = cellRect.width;
    } else {
      xCoordinate = insets.left;
      cellWidth = cellRect.width - insets.left - insets.right;
    }
    int yCoordinate;
    int cellHeight;
    if (cellRect.height < insets.top + insets.bottom) {
      yCoordinate = 0;
      cellHeight = cellRect.height;
    } else {
      yCoordinate = insets.top;
      cellHeight = cellRect.height - insets.top - insets.bottom;
    }
    return new Rectangle(xCoordinate, yCoordinate, cellWidth, cellHeight);
  }

  /**
   * In the indicated component, sets the foreground color to red if the given
   * value is not null or empty and a File with this value does not exist.
   * 
   * @param value may be null
   * @param component definitely not null
   */
  public static void markIfMissing(String value, Component component) {
    // Null or invalid values are never marked. The colour is only ever set to red here, never
    // reset.
    File f = StringUtils2.isValid(value) ? new File(value) : null;
    if (f != null && !f.exists()) {
      component.setForeground(Color.red);
    }
  }

}
