/*
 * Combo box renderer that keeps the wrapped styling and then shows a FileItem by its bare file
 * name, without the directory. Any other value keeps the text set by ListRendererWrapper2.
 */
package ui.diff;

import java.awt.Component;

import javax.swing.JList;

import ui.utils.swing.combo.ListRendererWrapper2;

class FileCellRenderer extends ListRendererWrapper2 {
  final FileSelector selector;

  FileCellRenderer(FileSelector selector) {
    super(selector);
    this.selector = selector;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if( value instanceof FileItem ) {
      FileItem fileItem = (FileItem)value;
      setText( fileItem.getFile().getName());
    }
    return this;
  }
}
