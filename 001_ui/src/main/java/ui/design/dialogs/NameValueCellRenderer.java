/*
 * Renders each list entry as its name, and appends " = value" only when the value passes
 * StringUtils2.isValid. For example, name WIDTH with value 8 shows "WIDTH = 8", and with no value
 * it shows just "WIDTH".
 */
package ui.design.dialogs;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.rtl.NameValueItem;
import ui.utils.StringUtils2;

class NameValueCellRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected,
        cellHasFocus);
    NameValueItem item = (NameValueItem) value;

    String text = item.getName();
    if (StringUtils2.isValid(item.getValue())) {
      text += " = " + item.getValue(); // NON-NLS
    }
    setText(text);

    return this;
  }


}
