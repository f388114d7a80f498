package ui.views.configmode;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a page of the device properties dialog in its list by the page's name.
 */
class TocCellRenderer extends DefaultListCellRenderer {

  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;

  TocCellRenderer(DevicePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    // Pages are listed as the components themselves, so the cell shows the page's name. Any other
    // value, such as a string, shows as it is.
    Object text = value instanceof Component ? ((Component) value).getName() : value;
    return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
  }
}
