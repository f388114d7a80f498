/*
 * Wraps a combo's list renderer to draw a separator after the last entry before the browse label.
 */
package ui.design.dialogs;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combo.ListRendererWrapper;

class BlockDesignRenderer extends ListRendererWrapper {

  final CompareBlockDesignsDialog dialog;
  final BlockDesignComboBox combo;
  
  /**
   * Constructor.
   *
   * @param combo owner
   */
  BlockDesignRenderer(BlockDesignComboBox combo, ListCellRenderer listRenderer, CompareBlockDesignsDialog dialog) {
    super(listRenderer);
    this.combo = combo;
    this.dialog = dialog;
  }

  @Override
  protected boolean isSeparator(JList list, Object value, int index) {
    if (combo.getItemCount() > 1) {
      // The second-to-last item is the one above the browse label: for [A, B, browse], B gets the
      // separator.
      return combo.getItemAt(combo.getItemCount()-2).equals(value);
    }
    return false;
  }

}
