/*
 * Renders gadget table header cells with one shared opaque label, filled with the tab color and
 * ruled by a one-pixel line at the bottom and right; on the Windows platform the text also gets 1
 * pixel of padding above and below and 3 pixels on each side.
 */
package ui.views.gadgetpane;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

/*
 * Header renderer for gadget tables.
 */

public  class GadgetTableHeaderRenderer extends JLabel
                                         implements TableCellRenderer 
  {

  public GadgetTableHeaderRenderer() {
    setHorizontalAlignment(LEADING);
    setName("GadgetTableTableHeader.renderer");
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

    // The same label is returned for every header cell, so each call resets its state before
    // returning it.
    setOpaque(true);
    
    setBackground(Colors.getTabColor());

      // The value must be non-null, because toString is called on it directly.
      setText(value.toString());

    if (LookAndFeelManager.usesWindowsPlatform()) {
      setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 1, 1, Colors.getBorderColor()), SwingUtils.createEmptyBorder(1, 3, 1, 3)));
    } else {
      setBorder(SwingUtils.createMatteBorder(0, 0, 1, 1, Colors.getBorderColor()));
     }
    return this;
  }
  
  /**
   * Always reports the bottom/right matte border.
   */
  @Override
  public Border getBorder() {
    // Each call builds a new matte border, whatever border the last render call set.
    return SwingUtils.createMatteBorder(0, 0, 1, 1, Colors.getBorderColor());
  }

}
