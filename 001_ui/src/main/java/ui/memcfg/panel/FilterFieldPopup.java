/*
 * Quick filter field for ColumnWidthTable that trims the column-chooser popup, keeping the first
 * six entries and the items from the more entry onward.
 */
package ui.memcfg.panel;

import com.google.common.collect.Iterables;

import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

import ui.utils.table.BaseTable;
import ui.utils.table.WaitCursorFilterField;

class FilterFieldPopup extends WaitCursorFilterField {
  final ColumnWidthTable table2;
  
  FilterFieldPopup(ColumnWidthTable table,BaseTable t, TableModel model) {
    super(t, model);
    this.table2 = table;
  }

  protected void customizePopupMenu(JPopupMenu popupMenu) {
    MenuElement[] subElements = popupMenu.getSubElements();
    // moreIndex is -1 when no item is named TableColumnChooser.more, and then the check below
    // removes nothing.
    int moreIndex = Iterables.indexOf(Arrays.asList(subElements), new MoreMenuItemPredicate(this));
    int i = 6;

    // drop the items between the first six entries and the "more" item
    if (i < moreIndex) {

      // With more at index 9, entries 8, 7 and 6 are removed; any element that is not a JMenuItem,
      // such as a separator, stays.
      for (int j = moreIndex - 1; j >= i; j--) {
        if ((subElements[j] instanceof JMenuItem)) {
          popupMenu.remove((JMenuItem) subElements[j]);
        }
      }
    }
  }
}
