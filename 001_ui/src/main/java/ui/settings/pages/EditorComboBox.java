/*
 * Combo box for the editor list that reports its superclass preferred size widened by 15 pixels.
 */
package ui.settings.pages;

import java.awt.Dimension;
import java.util.Vector;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class EditorComboBox extends BlockDesignComboBoxBase {
  final TextEditorSettingsPage page;
  EditorComboBox(TextEditorSettingsPage page, String s, Vector vector, Resource resource) {
    super(s, vector, resource);
    this.page = page;
  }
  @Override
  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    // For example, a superclass width of 120 becomes 135, and the height is unchanged.
    dim.width = dim.width + 15;
    return dim;
  } 
}
