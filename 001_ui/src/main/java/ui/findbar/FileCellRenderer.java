/*
 * Renders FileSearchEntry items in the log selector combo. Row -1 is the closed combo's own
 * display, which shows only the bare file name; dropdown rows show the full name from toString.
 */
package ui.findbar;

import java.awt.Component;

import javax.swing.JList;

import ui.utils.swing.combo.ComboItemRenderer;

class FileCellRenderer extends ComboItemRenderer {

  final LogSelector host;

  FileCellRenderer(LogSelector host) {
    super(host);
    this.host = host;
  }

  @Override
  public Component getListCellRendererComponent(
      @SuppressWarnings("rawtypes") JList list,
      Object obj,
      int row,
      boolean isSelected,
      boolean hasFocus) {
    super.getListCellRendererComponent(list, obj, row, isSelected, hasFocus);

    // Any other item type keeps the text that the base renderer already set.
    if (obj instanceof FileSearchEntry) {

      if (row == -1) {
        setText(((FileSearchEntry) obj).getDisplayName());
      } else {
        setText(obj.toString());
      }
    }

    return this;
  }
}
