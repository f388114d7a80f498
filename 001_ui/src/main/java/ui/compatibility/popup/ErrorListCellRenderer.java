/*
 * Draws each string entry of the error list with the error icon and the display form of its text,
 * on top of the default selection and focus look.
 */
package ui.compatibility.popup;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.SwingConstants;

import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;

class ErrorListCellRenderer extends DefaultListCellRenderer {
  @Override
  @SuppressWarnings("rawtypes")
  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Non-string values keep only the rendering that super already produced.
    if (value instanceof String) {
      ImageIcon errorIcon = IconSet.ERROR.getImageIcon();
      final String error = (String) value;
      setIcon(errorIcon);
      // Strings that fail StringUtils2.isValid keep the text that super already set from the
      // value.
      if (StringUtils2.isValid(error)) {
        setText(TextUtils2.toDisplayText(error));
      }
      setVerticalTextPosition(SwingConstants.TOP);
    }
    return this;
  }
}
