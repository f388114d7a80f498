/*
 * Text field for enum filters whose preferred height is fixed at construction while its width
 * still comes from normal sizing; EnumFilterEditor passes a combo box's height.
 */
package ui.filter.editor;

import java.awt.Dimension;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

class FixedHeightFilterField extends ResourceTextField {
  final EnumFilterEditor owner;
  final int height;

  FixedHeightFilterField(EnumFilterEditor editor, String text, Resource resource, int height2) {
    super(text, resource);
    owner = editor;
    this.height = height2;
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    return new Dimension(size.width, height);
  }
}
