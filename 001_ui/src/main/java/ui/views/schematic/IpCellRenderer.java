package ui.views.schematic;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

/**
 * Renders each row of the IP list. It lets the styled base renderer fill in the text and selection
 * state, then gives every row the same interface icon and applies the shared renderer styling. It
 * returns itself, so one component paints every cell.
 */
class IpCellRenderer extends StyledListCellRenderer {
  final IpListPanel panel;

  IpCellRenderer(IpListPanel p) {
    this.panel = p;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    this.setIcon(IconSet.RSB_BLOCK_INTERFACE_OBJECT.getIcon());
    SwingUtils.styleRenderer(this);
    return this;
  }
}
