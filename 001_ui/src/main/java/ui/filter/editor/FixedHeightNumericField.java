/*
 * Numeric filter text field whose preferred height is the value given at construction, keeping the
 * superclass width; NumericFilterEditor passes a combo box's preferred height so the two match.
 */
package ui.filter.editor;

import java.awt.Dimension;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

class FixedHeightNumericField extends ResourceTextField
{
  final int height;
  final NumericFilterEditor owner;

  FixedHeightNumericField(NumericFilterEditor editor, String text, Resource resource, int height2)
  {
    super(text, resource);
    this.owner = editor;
    this.height = height2;
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    return new Dimension(size.width, height);
  }
}
