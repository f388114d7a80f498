/*
 * Text filter field whose preferred height is pinned to a value that TextFilterEditor takes from a
 * combo box.
 */
package ui.filter.editor;

import java.awt.Dimension;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.fields.ResourceTextField;

class FixedHeightTextField extends ResourceTextField {
  final int height;

  final TextFilterEditor owner;

  FixedHeightTextField(TextFilterEditor editor, String text, Resource resource, int height2) {
    super(text, resource);
    this.owner = editor;
    this.height = height2;
  }

  /**
   * Under the Synthetica look and feel the superclass size is returned unchanged, so the fixed
   * height applies only to other looks and feels.
   */
  public Dimension getPreferredSize() {
    if (LookAndFeelManager.isSynthetica())
      return super.getPreferredSize();

    Dimension size = super.getPreferredSize();
    return new Dimension(size.width, height);
  }
}
