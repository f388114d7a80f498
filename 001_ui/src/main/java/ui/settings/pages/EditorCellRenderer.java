/*
 * Wraps the editor combo's renderer to draw separators, using the item list and the combo that
 * TextEditorSettingsPage builds.
 */
package ui.settings.pages;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.combo.ListRendererWrapper;

class EditorCellRenderer extends ListRendererWrapper {
  final Vector items;
  final BlockDesignComboBoxBase combo;
  final TextEditorSettingsPage page;
  EditorCellRenderer(TextEditorSettingsPage page, ListCellRenderer listcellrenderer, Vector vector, BlockDesignComboBoxBase e1) {
    super(listcellrenderer);
    this.page = page;
    items = vector;
    combo = e1;
  }
  @Override
  protected boolean hasSeparatorAfter(JList list, Object obj, int i) {
    // A separator follows the default entry (item 0) and the second-to-last row; with 11 entries
    // that row is index 9, which sets off the final custom entry.
    return ((String) items.get(0)).equals(obj) || combo.getItemCount() - 2 == i;
  }
}
