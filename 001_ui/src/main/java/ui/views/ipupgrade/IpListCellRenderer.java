/*
 * List renderer that draws string entries with a separator line and padding on top of the default
 * look.
 */
package ui.views.ipupgrade;

import com.jidesoft.swing.PartialLineBorder;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

class IpListCellRenderer extends DefaultListCellRenderer
{
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    // Values that are not strings keep the default rendering and get no extra border.
    if (!(value instanceof String)) {
      return this;
    }

    setText((String)value);
    setBorder(BorderFactory.createCompoundBorder(new PartialLineBorder(Colors.separatorColor, 1, 2), SwingUtils.createEmptyBorder(5, 5, 5, 0)));
    return this;
  }
}
